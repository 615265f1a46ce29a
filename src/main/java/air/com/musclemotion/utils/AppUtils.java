package air.com.musclemotion.utils;

import air.com.musclemotion.App;
import air.com.musclemotion.BuildConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: languages, keyboard, deep-link parameters, screen size, bitmaps, players.
 */
public final class AppUtils {
    private static final List<String> LANGUAGES = Arrays.asList("en", "ru", "pt", "es");
    private static final List<String> EXTRA_LANGUAGES = Arrays.asList("de", "ko");

    private AppUtils() {
    }

    /**
     * The yoga flavor ships its texts in several languages.
     */
    public static boolean canUseMultiLanguages() {
        return BuildConfig.yoga.equals(BuildConfig.FLAVOR);
    }

    public static boolean canUseKoreanAndGerman() {
        return BuildConfig.yoga.equals(BuildConfig.FLAVOR);
    }

    /**
     * The device language when the app has texts for it, English otherwise.
     */
    public static String getDefaultLanguage() {
        String language = Locale.getDefault().getLanguage();
        if (canUseMultiLanguages() && (LANGUAGES.contains(language)
                || (canUseKoreanAndGerman() && EXTRA_LANGUAGES.contains(language)))) {
            return language;
        }
        return "en";
    }

    public static void hideKeyBoard(View view, App app) {
        InputMethodManager manager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The id a deep link names: its last path segment (/x/muscle/123 gives "123").
     */
    public static String getParameterFromUri(Uri uri) {
        return uri.getLastPathSegment();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * A player with the buffering the device's memory allows. A player that makes the sound
     * pauses when the headphones are unplugged.
     */
    public static SimpleExoPlayer initSimpleExoPlayer(Context context, boolean pauseWhenNoisy) {
        return new SimpleExoPlayer.Builder(context)
                .setLoadControl(LoadControlPolicyManager.getLoadControlPolicyManager().getLoadControl())
                .setHandleAudioBecomingNoisy(pauseWhenNoisy)
                .build();
    }

    /**
     * Streams media over HTTP, following redirects between http and https.
     */
    public static DataSource.Factory createDefaultDataSourceFactory() {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(BuildConfig.APPLICATION_ID)
                .setAllowCrossProtocolRedirects(true);
    }

    /**
     * Reads downloaded media from the file cache.
     */
    public static DataSource.Factory createLocalDataSourceFactory() {
        return new FileDataSource.Factory();
    }
}
