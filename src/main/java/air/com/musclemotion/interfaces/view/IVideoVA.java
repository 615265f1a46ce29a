package air.com.musclemotion.interfaces.view;

/**
 * A video page as its presenter and host see it.
 */
public interface IVideoVA extends IBaseVA {
    void playAudio();

    void pauseAudio();

    void playVideo();

    void pauseVideo();

    void preparePlayVideo(boolean ignoreRestoredState);

    void refreshPlayerIfSourceChanged();

    void videoFinished();

    void onPlayerCreated();
}
