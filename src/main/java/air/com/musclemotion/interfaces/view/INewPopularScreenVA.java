package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.VideoItem;

/**
 * The home feed screen: it shows one feed ("new" or "popular") and opens a feed item.
 */
public interface INewPopularScreenVA extends IDrawerBaseVA {
    void showFeedType(int feedType);

    void showVideo(VideoItem videoItem);

    /**
     * Offers the store page of a newer version of the app.
     */
    void showNewVersionDialog(String storeUrl);
}
