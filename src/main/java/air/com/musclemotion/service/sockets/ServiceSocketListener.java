/*
 * Socket event callback tied to one BaseEventServiceImpl that picks by index which static handler
 * runs: 0 handles an incoming content message, while 1 or any other value logs that the connection
 * was made.
 */
package air.com.musclemotion.service.sockets;

import com.github.nkzawa.emitter.Emitter;

public final class ServiceSocketListener implements Emitter.Listener {
    public final int index;
    public final BaseEventServiceImpl service;

    public ServiceSocketListener(final BaseEventServiceImpl serviceImplementation, int index) {
        this.index = index;
        service = serviceImplementation;
    }

    @Override
    public final void call(final Object[] args) {
        switch (index) {
            case 0: {
                BaseEventServiceImpl.handleNewMessage(service, args);
                break;
            }
            case 1:
            default: {
                BaseEventServiceImpl.logConnected(service, args);
                break;
            }
        }
    }
}
