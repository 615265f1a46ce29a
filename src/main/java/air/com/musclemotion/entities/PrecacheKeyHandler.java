package air.com.musclemotion.entities;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

/**
 * One key object serves three unrelated callback roles. Which method runs depends only on the
 * interface the caller uses. The key is passed through as the first argument each time.
 */
public final class PrecacheKeyHandler implements ObservableOnSubscribe, Interpolator, Predicate {
    public final String key;

    public PrecacheKeyHandler(String key) {
        this.key = key;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        DataFromServerPrecacheBase.invokeIsPlansExist(this.key, observableEmitter);
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // Items reaching this predicate must be CampaignProto.ThickContent, or the cast throws.
        return InAppMessageStreamManager.k(this.key, (CampaignProto.ThickContent) obj);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return Transition.f(this.key, f);
    }
}
