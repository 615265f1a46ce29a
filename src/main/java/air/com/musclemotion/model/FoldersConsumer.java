/*
 * Receives folder stream events for a MyFoldersModel and routes them by case id to the matching
 * callback, so one class serves as both success and error consumer.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FoldersConsumer implements Consumer {

    public final MyFoldersModel model;

    public final int caseId;

    public FoldersConsumer(MyFoldersModel model,
                           int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public void accept(Object o) {
        // Ids 0 and 1 expect an ExerciseFolder, 2 a List of folders, and any other id a Throwable;
        // an item of another type throws ClassCastException.
        switch (caseId) {
            case 0:
                MyFoldersModel.onFolderCreated(model, ((ExerciseFolder) o));
                break;
            case 1:
                MyFoldersModel.onFolderUpdated(model, ((ExerciseFolder) o));
                break;
            case 2:
                MyFoldersModel.onFoldersLoaded(model, ((List) o));
                break;
            default:
                MyFoldersModel.onFoldersLoadError(model, (Throwable) o);
                break;
        }
    }
}
