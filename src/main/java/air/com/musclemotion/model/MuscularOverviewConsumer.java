/*
 * Routes sub-muscle stream events to a MuscularOverviewModel: case id 0 handles a loaded
 * SubMuscleCJ, 1 an error, and any other id an updated SubMuscleCJ.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.SubMuscleCJ;

import io.reactivex.functions.Consumer;

public final class MuscularOverviewConsumer implements Consumer {

    public final MuscularOverviewModel model;

    public final int caseId;

    public MuscularOverviewConsumer(MuscularOverviewModel model,
                                    int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public void accept(Object o) {
        switch (caseId) {
            case 0:
                MuscularOverviewModel.onSubMuscleLoaded(model, ((SubMuscleCJ) o));
                break;
            case 1:
                // Unlike the other branches this calls an instance method and passes null as its
                // second argument.
                model.handleError(((Throwable) o), null);
                break;
            default:
                MuscularOverviewModel.onSubMuscleUpdated(model, ((SubMuscleCJ) o));
                break;
        }
    }
}
