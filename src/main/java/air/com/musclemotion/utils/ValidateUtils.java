package air.com.musclemotion.utils;

import android.text.TextUtils;

/**
 * Cleans names that come from the server before they are shown.
 */
public final class ValidateUtils {

    private ValidateUtils() {
    }

    /**
     * Trimmed, with a capital first letter; null becomes an empty label.
     */
    public static String validateName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return trimmed;
        }
        return Character.toUpperCase(trimmed.charAt(0)) + trimmed.substring(1);
    }
}
