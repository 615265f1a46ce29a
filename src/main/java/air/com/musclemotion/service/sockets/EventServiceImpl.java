package air.com.musclemotion.service.sockets;

/**
 * The app's socket service; all of its work is in BaseEventServiceImpl.
 */
public class EventServiceImpl extends BaseEventServiceImpl {
}
