/*
 * Defers a two-string folder request until call() runs and returns the result of a static
 * MyFoldersModel method. Case id 0 builds a rename request and any other id an add-video request,
 * each given the model, first and second in that order.
 */
package air.com.musclemotion.model;

import java.util.concurrent.Callable;

public final class FolderPairCallable implements Callable {

    public final MyFoldersModel model;
    public final String first;
    public final String second;

    public final int caseId;

    public FolderPairCallable(MyFoldersModel model, String first, String second,
                             int caseId) {
        this.caseId = caseId;
        this.model = model;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        switch (caseId) {
            case 0:
                return MyFoldersModel.renameFolderRequest(this.model, first, second);
            default:
                return MyFoldersModel.addVideoRequest(this.model, first, second);
        }
    }
}
