/*
 * One object serves as the Adjust attribution, event and session callbacks, as an Rx
 * ObservableOnSubscribe and as the drawer's social-click listener. The Adjust callbacks forward
 * their data to App's matching static handlers, and social clicks go to Drawer with the position.
 * Only subscribe branches on the index fixed at construction.
 */
package air.com.musclemotion;

import air.com.musclemotion.common.tracking.BasePositiveEventsManager;
import air.com.musclemotion.view.adapters.DrawerAdapter;
import air.com.musclemotion.view.custom.Drawer;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Группа обёрток для интерфейсов с одним методом; нужная ветка выбирается по caseIndex
public final class MultiListener implements OnAttributionChangedListener, OnEventTrackingSucceededListener, OnEventTrackingFailedListener, OnSessionTrackingSucceededListener, OnSessionTrackingFailedListener, ObservableOnSubscribe, DrawerAdapter.OnSocialClickListener {
  /**
   * Only subscribe reads caseIndex; the other callbacks ignore it.
   */
  public final int caseIndex;

  /**
   * The index cannot change after construction, so one instance always takes the same subscribe
   * branch.
   */
  public MultiListener(int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public void onAttributionChanged(AdjustAttribution attribution){
    App.onAdjustAttribution(attribution);
  }

  @Override
  public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData){
    App.onAdjustEventSuccess(eventSuccessResponseData);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    // Java matches case labels wherever they sit, so the default branch before cases 6–8 applies
    // only to indices other than 5–9. Case 9 and the default both complete at once without
    // emitting items. Cases 5–8 hand the emitter over, so ending the stream is up to the called
    // method.
    switch (caseIndex) {
      case 5:
        App.getApp().clearRealmDatabase(emitter);
        break;
      case 9:
        emitter.onComplete();
        break;
      default:
        emitter.onComplete();
        break;
        
      case 6:
        BasePositiveEventsManager.subscribeDownloadComplete(emitter);
        break;
        
      case 7:
        BasePositiveEventsManager.subscribePositiveEventFive(emitter);
        break;
        
      case 8:
        BasePositiveEventsManager.subscribePositiveEventSeven(emitter);
        break;
        
    }
  }

  @Override
  public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData){
    App.onAdjustEventFailure(eventFailureResponseData);
  }

  @Override
  public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData){
    App.onAdjustSessionSuccess(sessionSuccessResponseData);
  }

  @Override
  public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData){
    App.onAdjustSessionFailure(sessionFailureResponseData);
  }

  @Override
  public void onSocialSelected(int position){
    Drawer.processSocialClick(position);
  }

}
