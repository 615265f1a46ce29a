/*
 * Routes a stream error, cast to Throwable, to the folders model together with the folder name
 * captured at construction, so the handler is told which folder failed. Case id 0 reports a delete
 * error and any other id a create error.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

public final class FolderErrorConsumer implements Consumer {

    public final MyFoldersModel model;
    public final String name;

    public final int caseId;

    public FolderErrorConsumer(MyFoldersModel model, String name,
                           int caseId) {
        this.caseId = caseId;
        this.model = model;
        this.name = name;
    }

    @Override
    public void accept(Object o) {
        switch (caseId) {
            case 0:
                MyFoldersModel.onFolderDeleteError(model, name, ((Throwable) o));
                break;
            default:
                MyFoldersModel.onFolderCreateError(model, name, (Throwable) o);
                break;
        }
    }
}
