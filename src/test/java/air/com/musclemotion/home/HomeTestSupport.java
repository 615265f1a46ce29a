package air.com.musclemotion.home;

import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;
import air.com.musclemotion.view.adapters.VideoAdapter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;


/** Home tests start from an empty local store: nothing cached, no sync stamps. */
abstract class HomeTestSupport extends AppTestSupport {

    /**
     * A signed-in user starts the app: the splash leads home, where the feed shows (at least two
     * items) once the precache stored it.
     */
    protected HomeScreenActivity openHomeFromSplash() throws Exception {
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        StartSplashActivity splash = start(StartSplashActivity.class, new Intent(app, StartSplashActivity.class)).get();
        HomeScreenActivity home = start(HomeScreenActivity.class, nextStarted(splash)).get();
        waitFor(() -> titles(feed(home)).size() >= 2);
        return home;
    }

    protected static RecyclerView feed(Activity activity) {
        return activity.findViewById(R.id.feedRecycler);
    }

    @SuppressWarnings("unchecked")
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (VideoItem item : ((VideoAdapter<VideoItem>) list.getAdapter()).getItems()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** Taps the row at the position, as a finger would once the list scrolled to it. */
    @SuppressWarnings("unchecked")
    protected static void tapRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Changes content through the stub server's own update call, as its operators would. */
    protected static void postToServer(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("Server refused " + path + ": " + connection.getResponseCode());
        }
    }

    /** The extras' values, to find the id a screen is opened with. */
    protected static List<Object> extras(Intent intent) {
        List<Object> values = new ArrayList<>();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                values.add(intent.getExtras().get(key));
            }
        }
        return values;
    }
}
