package air.com.musclemotion.interfaces.presenter;

/**
 * The presenter of a page with a download button.
 */
public interface IDownloadsPA {
    interface VA extends IBasePA.VA {
        void onDownloadClicked(String itemId);
    }
}
