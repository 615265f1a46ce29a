package air.com.musclemotion;

import androidx.annotation.NonNull;

/**
 * The string builders the PlanEntity proxy's toString uses; the same as AppHelpers'.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    public static StringBuilder startBuilder(String first, String second) {
        return AppHelpers.startBuilder(first, second);
    }

    public static void appendFour(@NonNull StringBuilder builder, @NonNull String first, @NonNull String second,
                                  @NonNull String third, @NonNull String fourth) {
        AppHelpers.appendFour(builder, first, second, third, fourth);
    }
}
