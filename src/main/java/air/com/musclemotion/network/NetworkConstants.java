package air.com.musclemotion.network;

import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Server addresses. The content server is the "sp_server" preference, this default otherwise.
 */
public final class NetworkConstants {
    public static final String SERVER_PREFERENCE = "sp_server";
    private static final String DEFAULT_SERVER_URL = "https://api.vendor.example/";

    private NetworkConstants() {
    }

    public static String getDefaultServerUrl() {
        return DEFAULT_SERVER_URL;
    }

    /**
     * The server URL in force, always ending with "/".
     */
    public static String getServerUrl(SharedPreferences preferences) {
        String url = preferences.getString(SERVER_PREFERENCE, DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The remote-config node of the user's language: root itself for English, the default
     * language, and root_<language> for the others.
     */
    public static String createFirebaseUrl(String root, SharedPreferences preferences) {
        String language = preferences.getString("sp_language", "en");
        return language == null || language.isEmpty() || "en".equals(language) ? root : root + "_" + language;
    }

    public static DatabaseReference getFirebaseDatabase(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /**
     * Fills the fields the current language's config leaves empty with the default language's
     * values, so a partial translation keeps the default texts.
     */
    public static <T> void configDefaultLanguageWithCurrentLanguage(T defaultValue, T currentValue) {
        if (defaultValue == null || currentValue == null) {
            return;
        }
        for (Class<?> type = currentValue.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(currentValue) == null) {
                        field.set(currentValue, field.get(defaultValue));
                    }
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // a field that cannot be copied keeps the current language's value
                }
            }
        }
    }
}
