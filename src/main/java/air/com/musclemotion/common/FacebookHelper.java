package air.com.musclemotion.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Runs the Facebook SDK's log-in and hands its result to the screen's listeners. The screen
 * forwards its onActivityResult here, where the SDK's callback manager reads the result.
 */
public class FacebookHelper {

    public interface FBLoginListener {
        void onSuccessLogin(LoginResult loginResult);
    }

    public interface FBFailedListener {
        void onFail(FacebookException e);
    }

    private final CallbackManager callbackManager;

    public FacebookHelper(Context context, FBLoginListener loginListener, FBFailedListener failedListener) {
        // The SDK starts itself through its FacebookInitProvider where the host creates the
        // manifest's content providers; otherwise it starts here.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginListener.onSuccessLogin(loginResult);
            }

            @Override
            public void onCancel() {
                Logger.d("FacebookHelper", "log-in cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                failedListener.onFail(error);
            }
        });
    }

    public void login(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }
}
