/*
 * Passes a Throwable from a failed folder stream to the folders model with two strings captured at
 * construction; case id 0 reports a rename error and any other id an add-video error.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

public final class FolderFailureConsumer implements Consumer {

    public final MyFoldersModel model;
    /**
     * Both strings are handed to the handlers in the order first then second, so callers must
     * build the consumer in that order.
     */
    public final String first;
    public final String second;

    public final int caseId;

    public FolderFailureConsumer(MyFoldersModel model, String first, String second,
                           int caseId) {
        this.caseId = caseId;
        this.model = model;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object o) {
        switch (caseId) {
            case 0:
                MyFoldersModel.onRenameFolderError(model, first, second, (Throwable) o);
                break;
            default:
                MyFoldersModel.onAddVideoError(model, first, second, ((Throwable) o));
                break;
        }
    }
}
