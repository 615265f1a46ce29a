/*
 * Delivers an asset load result to MuscularModel. Mode 0 casts the value to AssetCJ and calls
 * onAssetLoaded. Mode 1 and every other mode cast it to Throwable and send it to handleError with
 * a null second argument, so the two error paths behave alike.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.AssetCJ;

import io.reactivex.functions.Consumer;

public final class MuscularModelConsumer implements Consumer {
    public final int mode;
    public final MuscularModel model;

    public MuscularModelConsumer(MuscularModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch(mode) {
            case 0:
                MuscularModel.onAssetLoaded(model, (AssetCJ) object);
                break;
            case 1:
                model.handleError((Throwable) object, null);
                break;
            default:
                model.handleError((Throwable) object, null);
                break;
        }
    }
}
