/*
 * Checks downloading a theory video, from the video page's download button through the downloads
 * list, offline playback and delete, and also checks the file cache underneath. Robolectric only
 * queues the services the app starts, so runCacheServices builds each one once and feeds it every
 * queued intent, and the download wait calls it on each poll. One test drives the cache directly:
 * a thumb is fetched into a file, and a body that fails partway must leave no file. The guest test
 * checks that guests get a message in the list and a limits dialog when trying to download.
 */
package air.com.musclemotion.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.ThumbItem;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.CacheFileUtils;
import air.com.musclemotion.utils.DownloadsMode;
import air.com.musclemotion.view.activities.MyDownloadsActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;
import air.com.musclemotion.view.fragments.TheoryVideoFragment;

import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/** J20 and the video page's download button (J14). */
public class DownloadsTest extends LibraryTestSupport {

    /**
     * Service instances by class name, kept for the whole test so later intents reach the same
     * instance.
     */
    private final Map<String, Service> services = new HashMap<>();
    /**
     * Each start gets the next id, 1, 2, 3 and so on, as Android numbers the starts of a service.
     */
    private int startId;

    /** Runs the cache services the app started, one instance per service as Android keeps them. */
    @SuppressWarnings("unchecked")
    private void runCacheServices() throws Exception {
        Intent intent;
        // Pulls queued service starts until none are left; each call removes one intent.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                // A service is built and created only the first time its class is seen.
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name)).create().get());
            }
            services.get(name).onStartCommand(intent, 0, ++startId);
        }
    }

    private VideoData warrior() throws Exception {
        // The video's id, title and its video, audio and subtitle files; the three file URLs are
        // the ones expected in the cache.
        return video("theory-warrior-1", "Warrior I pose", "theory_video_1.mp4", "theory_audio_1.mp3",
                "theory_subtitles_1.srt");
    }

    private static Download storedDownload(String id) {
        // The Realm is closed in finally whatever the lookup returns; null means no download is
        // stored under the id.
        Realm realm = RealmHelper.get().getRealm();
        try {
            return realm.where(Download.class).equalTo("id", id).findFirst();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    @Test
    public void downloadIsCachedListedPlayedOfflineAndDeleted() throws Exception {
        signIn("downloads@example.com");
        TheoryVideoActivity video = openVideo(warrior(), "asanas");
        page(video).downloadImageView.performClick();
        List<String> files = List.of(url("theory_video_1.mp4"), url("theory_audio_1.mp3"),
                url("theory_subtitles_1.srt"));
        // Each poll runs the queued cache services first, since otherwise nothing would fetch the
        // files; checked exceptions become AssertionError because the condition cannot throw.
        waitFor(() -> {
            try {
                runCacheServices();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // The download is done only when the page reports it and all three files are in the
            // cache.
            return video.isDownloaded() && files.stream().allMatch(file -> CacheFileUtils.isCachedFileExists(app, file));
        });
        assertEquals("Warrior I pose", storedDownload("theory-warrior-1").getName());

        // The server is made unreachable, so the list and the playback that follow can only come
        // from local data.
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        MyDownloadsActivity screen = start(MyDownloadsActivity.class, new Intent(app, MyDownloadsActivity.class)).get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // The list must hold only this video, and the screen's drawer must be locked closed.
        waitFor(() -> texts(list, R.id.videoItemTitle).equals(List.of("Warrior I pose"))
                && drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        rows(list).get(0).performClick();
        Intent play = nextStarted(screen);
        // Tapping a download opens the video page in offline mode.
        assertEquals(DownloadsMode.OFFLINE_MODE, play.getSerializableExtra("key_offline_mode"));
        TheoryVideoActivity offline = start(TheoryVideoActivity.class, play).get();
        waitFor(() -> page(offline) != null && page(offline).getView() != null);
        TheoryVideoFragment page = page(offline);
        // In offline mode the like, add, download and share buttons are all hidden.
        for (View button : List.of(page.likeImageView, page.plusView, page.downloadImageView, page.shareVideoImageView)) {
            assertEquals(View.GONE, button.getVisibility());
        }
        // No service was started, so playback fetched nothing.
        assertNull("played from the cache, nothing fetched", shadowOf(app).getNextStartedService());

        // A long press asks to delete, and the dialog's button confirms it.
        rows(list).get(0).performLongClick();
        dialog().getWindow().getDecorView().findViewById(R.id.startBtn).performClick();
        waitFor(() -> texts(list, R.id.videoItemTitle).isEmpty());
        // Deleting removes the stored download and every one of its cached files.
        assertNull(storedDownload("theory-warrior-1"));
        for (String file : files) {
            assertFalse(file, CacheFileUtils.isCachedFileExists(app, file));
        }
    }

    /** The file cache under every download: a thumb's file comes and its stream ends; a cut body leaves no file. */
    @Test
    public void cacheHoldsOnlyWholeFilesAndThumbStreamsEnd() throws Exception {
        ContentApiManager cache = App.dataFromServerPrecache.contentApiManager;
        // The thumb is fetched into a file, with a ten-second limit so a stream that never ends
        // fails the test.
        List<ThumbItem> thumbs = cache.fillThumbWithFile(app, new ThumbItem(url("theory_thumb.png")))
                .timeout(10, TimeUnit.SECONDS).toList().blockingGet();
        assertTrue(new File(thumbs.get(0).getFilePath()).isFile());

        // This source hands over 15 bytes once, then throws on the next read, like a connection
        // dropped partway through a body.
        Source dropped = new Source() {
            private boolean sent;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                if (sent) {
                    throw new IOException("connection reset");
                }
                sent = true;
                sink.writeUtf8("part of a video");
                return 15;
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {
            }
        };
        // The path where the cache would keep this URL's file.
        String path = ContentApiManager.getFilePathByUrl(app, url("theory_video_2.mp4"));
        // The body has no content type and an unknown length (-1); writing it must end in an
        // IOException.
        cache.responseBodyToFile(ResponseBody.create(null, -1, Okio.buffer(dropped)), path)
                .test().awaitDone(10, TimeUnit.SECONDS).assertError(IOException.class);
        // No partial file remains at the path after the failure.
        assertFalse(new File(path).exists());
    }

    @Test
    public void guestSeesGuestMessageAndCannotDownload() throws Exception {
        // No one is signed in, so the downloads list shows the guest message.
        MyDownloadsActivity screen = start(MyDownloadsActivity.class, new Intent(app, MyDownloadsActivity.class)).get();
        TextView empty = screen.findViewById(R.id.emptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.guest_error_message), empty.getText().toString());

        TheoryVideoActivity video = openVideo(warrior(), "asanas");
        // A guest's tap on download shows the guest limits dialog and stores no download.
        page(video).downloadImageView.performClick();
        waitFor(() -> dialogText().contains(app.getString(R.string.guest_limits_title)));
        assertNull(storedDownload("theory-warrior-1"));
    }
}
