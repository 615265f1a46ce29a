/*
 * Defers a folder request on a MyFoldersModel until call() runs and returns what the model's
 * static request method builds: case id 0 builds a create request for the given name, and any
 * other id a delete request.
 */
package air.com.musclemotion.model;

import java.util.concurrent.Callable;

public final class FolderCallable implements Callable {

    public final MyFoldersModel model;
    public final String name;

    public final int caseId;

    public FolderCallable(MyFoldersModel model, String name,
                     int caseId) {
        this.caseId = caseId;
        this.model = model;
        this.name = name;
    }

    @Override
    public Object call() {
        switch (caseId) {
            case 0:
                return MyFoldersModel.createFolderRequest(this.model, name);
            default:
                return MyFoldersModel.deleteFolderRequest(this.model, name);
        }
    }
}
