package air.com.musclemotion.interfaces.presenter;

/**
 * The presenter of a video page: keeps the mute and subtitle choices the page shows.
 */
public interface IVideoPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        boolean isMuted();

        boolean isSubtitleTurnedOn();

        void updateMute(boolean muted);

        void updateSubtitleTurnedOn();
    }
}
