package app.dispatch;

import air.com.musclemotion.bus.RxBus;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public final class MultiFunction implements Function {
    public final int classId;

    public MultiFunction(int i) {
        this.classId = i;
    }

    /**
     * Holds no target, so the input type alone must suit the classId. A mismatched input throws
     * ClassCastException.
     */
    @Override
    // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return RxBus.mapEvent(obj);
            case 1:
                return ((CampaignImpressionList) obj).getAlreadySeenCampaignsList();
            // Unlike the other cases, this returns an Observable over the list rather than a plain
            // value.
            case 2:
                return Observable.fromIterable((List) obj);
            case 3:
                return ((CampaignImpression) obj).getCampaignId();
            case 4:
                return InAppMessageStreamManager.m((CampaignProto.ThickContent) obj);
            // Every id above 4 expects the input to be a Throwable.
            default:
                return InAppMessageStreamManager.F((Throwable) obj);
        }
    }
}
