package air.com.musclemotion.model;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Serves two unrelated interfaces with the same three fields. The types those fields must hold
 * depend on which interface is invoked.
 */
public final class UploadSection implements ObservableOnSubscribe, SynchronizationGuard.CriticalSection {

    public final Object uploader;
    public final Object transportContext;
    public final int attempt;

    public UploadSection(int attempt, Object uploader, Object transportContext) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // As an Observable source, uploader must be a BaseSearchModel and transportContext the
        // search string.
        BaseSearchModel.search(((BaseSearchModel) uploader),
                (String) transportContext, attempt, emitter);
    }

    @Override
    public Object execute() {
        // As a critical section, the same fields must be an Uploader and a TransportContext
        // instead.
        return Uploader.h((Uploader)uploader, (TransportContext) transportContext, attempt);
    }
}
