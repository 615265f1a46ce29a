package air.com.musclemotion;

import air.com.musclemotion.common.tracking.BasePositiveEventsManager;
import air.com.musclemotion.view.adapters.DrawerAdapter;
import air.com.musclemotion.view.custom.Drawer;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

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
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.EventDispatcher;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Группа обёрток для интерфейсов с одним методом; нужная ветка выбирается по caseIndex
public final class MultiListener implements OnAttributionChangedListener, OnEventTrackingSucceededListener, OnEventTrackingFailedListener, OnSessionTrackingSucceededListener, OnSessionTrackingFailedListener, ObservableOnSubscribe, Interpolator, DrawerAdapter.OnSocialClickListener, ExtractorsFactory, Id3Decoder.FramePredicate, EventDispatcher.Event{
  /**
   * Only subscribe, getInterpolation, createExtractors and sendTo read caseIndex; the other
   * callbacks ignore it.
   */
  public final int caseIndex;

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
  public void subscribe(ObservableEmitter emitter){
    // 5 to 8 route to their subscriber. 9 and any unlisted index complete without emitting;
    // default sits mid-switch, but Java still matches every case label first.
    switch (caseIndex) {
      case 5:
        App.subscribeClearDatabase(emitter);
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
  public float getInterpolation(float value){
    // 12 to 17 each pick one Transition curve; any other index uses Transition.e.
    switch (caseIndex) {
      case 12:
        return Transition.c(value);
      case 13:
        return Transition.d(value);
      case 14:
        return Transition.a(value);
      case 15:
        return Transition.b(value);
      case 16:
        return Transition.g(value);
      case 17:
        return Transition.h(value);
      default:
        return Transition.e(value);
    }
  }

  @Override
  public Extractor[] createExtractors(){
    // 24 to 27 pick a specific extractor set; any other index falls back to Mp3Extractor.a.
    switch (caseIndex) {
      case 24:
        return AmrExtractor.a();
      case 25:
        return FlacExtractor.a();
      case 26:
        return FlvExtractor.a();
      case 27:
        return MatroskaExtractor.a();
      default:
        return Mp3Extractor.a();
    }
  }

  @Override
  public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3){
   // Ignores caseIndex.
   return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
  }

  @Override
  public void onSocialSelected(int position){
    Drawer.processSocialClick(position);
  }

  @Override
  public void sendTo(Object listener){
    // The listener must be a DefaultDrmSessionEventListener, or the cast throws
    // ClassCastException. Any index other than 19 to 22 reports session released.
    switch (caseIndex) {
      case 19:
        ((DefaultDrmSessionEventListener)listener).onDrmSessionAcquired();
        break;
      case 20:
        ((DefaultDrmSessionEventListener)listener).onDrmKeysRestored();
        break;
      case 21:
        ((DefaultDrmSessionEventListener)listener).onDrmKeysLoaded();
        break;
      case 22:
        ((DefaultDrmSessionEventListener)listener).onDrmKeysRestored();
        break;
      default:
        ((DefaultDrmSessionEventListener)listener).onDrmSessionReleased();
        break;
    }
  }
}
