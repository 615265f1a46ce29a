package air.com.musclemotion.interfaces.view;

import android.content.Intent;

/**
 * The launcher screen as its presenter sees it: it hands over the Intent it was started with, so
 * a deep link in it can be routed.
 */
public interface ISplashVA extends IBaseVA {
    Intent getIntent();
}
