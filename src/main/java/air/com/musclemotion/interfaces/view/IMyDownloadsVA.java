package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.view.adapters.VideoAdapter;

/**
 * The downloads screen: the downloaded videos, or an empty or guest message.
 */
public interface IMyDownloadsVA extends IPullRefreshVA {
    void showItems(VideoAdapter adapter);

    void showEmptyState(VideoAdapter adapter);

    void showGuestErrorInfo();

    void onItemSelected(String id);

    void lockDrawer(boolean locked);

    void displayWarningView(boolean isOnline);

    void showDeleteVideoDialog(VideoItem item);
}
