/*
 * RxJava consumer that sends each accepted value to one handler, chosen by an index fixed at
 * construction. The target is cast to the type that branch needs, so the index and target must be
 * chosen together. An index with no matching case does nothing.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.utils.BannerManager;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Consumer that routes the accepted value to a handler chosen by the dispatch index.
 */
public final class ConsumerDispatcher
	implements Consumer
{
	public final int dispatchIndex;
	public final Object target;

	public ConsumerDispatcher(Object target, int dispatchIndex) {
		this.dispatchIndex = dispatchIndex;
		this.target = target;
	}

	@Override
	public final void accept(Object t) {
		switch(this.dispatchIndex)
		{
			case 0:
				DataFromServerPrecacheBase.logNextPageOfPlans((String) this.target, (List) t);
				return;
			case 1:
				BannerManager.handleCompletable((BannerManager) this.target, (Completable) t);
				return;
			case 3:
				((TaskCompletionSource)this.target).setResult(t);
				return;
		}
	}
}
