package air.com.musclemotion.service.sockets;

/**
 * The socket channel on which the content server announces changed content.
 */
public interface EventService {
    void connect();

    void disconnect();
}
