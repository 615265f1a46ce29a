package air.com.musclemotion.bus;

/**
 * The app's event bus; its subscribers take only the events of the type they listen for.
 */
public final class RxBus {
    private RxBus() {
    }

    public static boolean matchesType(Class type, Object event) {
        return type.isInstance(event);
    }

    /**
     * Hands a matched event on as the subscriber's own type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T mapEvent(Object event) {
        return (T) event;
    }
}
