package air.com.musclemotion.entities;

import air.com.musclemotion.utils.BannerManager;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.TestDeviceHelper;
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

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

	/**
	 * Takes target before index, the reverse of the TaskDispatcher constructor.
	 */
	public ConsumerDispatcher(Object target, int dispatchIndex) {
		this.dispatchIndex = dispatchIndex;
		this.target = target;
	}

	@Override
	public final void accept(Object t) {
		switch(this.dispatchIndex)
		{
			case 0:
				DataFromServerPrecacheBase.invokeLoadNextPageLog((String)this.target, (List) t);
				return;
			case 1:
				BannerManager.handleCompletable((BannerManager) this.target, (Completable) t);
				return;
			case 2:
				FirebaseInAppMessaging.a((FirebaseInAppMessaging)this.target, (TriggeredInAppMessage)t);
				return;
			// Completes the task with the emitted value. A task completes only once, so a second
			// accept on the same source throws.
			case 3:
				((TaskCompletionSource)this.target).setResult(t);
				return;
			case 4:
				((AnalyticsEventsManager)this.target).updateContextualTriggers((FetchEligibleCampaignsResponse)t);
				return;
			case 5:
				((TestDeviceHelper)this.target).processCampaignFetch((FetchEligibleCampaignsResponse)t);
				return;
			// Covers 6 and every unlisted index. The target must be a CampaignProto.ThickContent
			// and the value a Boolean.
			default:
				InAppMessageStreamManager.u((CampaignProto.ThickContent)this.target, (Boolean)t);
		}
	}
}
