package air.com.musclemotion.entities;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.Callable;

/**
 * Picks one fixed static call by kind. Kinds 1 and 2 have their own branches. Every other value,
 * including 0, reaches FirebaseInstallations.d, so target must then be a FirebaseInstallations or
 * the cast throws.
 */
public final class FirebaseTaskCallable implements Callable {
    public final int kind;
    public final Object target;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 1:
                return CampaignCacheClient.a((CampaignCacheClient) this.target);
            case 2:
                return DisplayCallbacksImpl.a((TaskCompletionSource) this.target);
            default:
                return FirebaseInstallations.d((FirebaseInstallations) this.target);
        }
    }

    public FirebaseTaskCallable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
