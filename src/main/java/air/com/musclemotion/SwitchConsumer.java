/*
 * Rx consumer whose index picks one handling of the value: 0 passes a Retrofit Response to
 * processCheckPaid, and 1 logs a Throwable.
 */
package air.com.musclemotion;

import air.com.musclemotion.common.Logger;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class SwitchConsumer implements Consumer{
  public final int caseIndex;
  public final App app;

  public SwitchConsumer(App app, int caseIndex) {
    this.caseIndex = caseIndex;
    this.app = app;
  }

  @Override
  public final void accept(Object value) throws Exception {
    switch (caseIndex) {
      case 0:
        app.processCheckPaid((Response) value);
        break;
      case 1:
        Throwable e = (Throwable) value;
        Logger.e("App", "BaseError", e);
        break;
      // Every other index treats value as a Throwable for the logout error handler. Any other type
      // fails the cast with ClassCastException.
      default:
        app.handleLogoutError((Throwable) value);
        break;
    }
  }
}
