package air.com.musclemotion.model;

import air.com.musclemotion.entities.AssetBoneCJ;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import retrofit2.Response;

/**
 * Turns the server's answer for a bone into the bone, or into an error when it was refused.
 */
final class BoneResponseEmitter {

    private BoneResponseEmitter() {
    }

    static void emitBoneResponse(Response<AssetBoneCJ> response, ObservableEmitter<AssetBoneCJ> emitter) {
        if (response.isSuccessful() && response.body() != null) {
            emitter.onNext(response.body());
            emitter.onComplete();
        } else {
            emitter.onError(new IOException("Bone request failed: HTTP " + response.code()));
        }
    }
}
