/*
 * Serves two callback roles with one held target and flag. As a Graph API JSON callback it passes
 * the JSON result and response to BaseAuthModel.handleGraphResponse. As an observable source it
 * passes the emitter to the target's saveUserStatusOnEmitter. The target must be a BaseAuthModel
 * or a DataFromServerPrecacheBase, matching the role the instance is registered for, or the cast
 * fails.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.model.BaseAuthModel;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

/**
 * Forwards a Graph API callback or an observable subscription to the held target.
 */
public final class AuthRequestHandler
	implements GraphRequest.GraphJSONObjectCallback, ObservableOnSubscribe
{
	public final Object target;
	/**
	 * Passed unchanged to whichever handler runs.
	 */
	public final boolean flag;

	public AuthRequestHandler(final Object target, final boolean flag) {
		this.target = target;
		this.flag = flag;
	}

	@Override
	public final void onCompleted(final JSONObject jsonObject, final GraphResponse graphResponse) {
		BaseAuthModel.handleGraphResponse((BaseAuthModel)this.target, this.flag, jsonObject, graphResponse);
	}

	@Override
	public final void subscribe(final ObservableEmitter observableEmitter) throws Exception {
		((DataFromServerPrecacheBase) this.target).saveUserStatusOnEmitter(this.flag, observableEmitter);
	}
}
