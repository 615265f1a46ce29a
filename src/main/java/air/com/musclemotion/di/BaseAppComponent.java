package air.com.musclemotion.di;

import air.com.musclemotion.model.SignInWithEmailModel;
import air.com.musclemotion.model.SignUpModelBase;

/**
 * Injection targets shared by every flavor of the app.
 */
public interface BaseAppComponent {
    void inject(SignUpModelBase model);

    void inject(SignInWithEmailModel model);
}
