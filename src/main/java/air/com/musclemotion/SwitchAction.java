package air.com.musclemotion;

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;

import io.reactivex.functions.Action;

/**
 * caseIndex 0 needs an App target; any other index needs a DisplayCallbacksImpl, or the cast
 * throws.
 */
public final class SwitchAction implements Action{
  public final int caseIndex;
  public final Object target;

  public SwitchAction(Object target, int caseIndex) {
    this.caseIndex = caseIndex;
    this.target = target;
  }

  @Override
  public final void run(){
    switch (caseIndex) {
      case 0:
        App.onHardLogoutComplete((App) target);
        break;
      default:
        DisplayCallbacksImpl.h((DisplayCallbacksImpl) target);
        break;
    }
  }
}
