/*
 * Socket event callback that picks its handler by a fixed index: 0 logs a connection error, while
 * 1 or any other value logs a disconnect, passing the event arguments through.
 */
package air.com.musclemotion.service.sockets;

import com.github.nkzawa.emitter.Emitter;

public final class IndexedSocketListener implements Emitter.Listener {

    public final int index;

    public IndexedSocketListener(int index) {
        this.index = index;
    }

    @Override
    public final void call(final Object[] args) {
        switch (index) {
            case 0: {
                BaseEventServiceImpl.logConnectError(args);
                break;
            }
            case 1:
            default: {
                BaseEventServiceImpl.logDisconnected(args);
                break;
            }
        }
    }
}
