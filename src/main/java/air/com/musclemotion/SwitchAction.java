package air.com.musclemotion;

import io.reactivex.functions.Action;

/**
 * caseIndex 0 needs an App target; any other index does nothing.
 */
public final class SwitchAction implements Action{
  public final int caseIndex;
  public final Object target;

  public SwitchAction(Object target, int caseIndex) {
    this.caseIndex = caseIndex;
    this.target = target;
  }

  @Override
  public final void run() throws Exception {
    switch (caseIndex) {
      case 0:
        ((App) target).logoutAndClearData();
        break;
    }
  }
}
