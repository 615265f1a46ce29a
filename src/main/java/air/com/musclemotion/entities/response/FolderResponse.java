package air.com.musclemotion.entities.response;

import air.com.musclemotion.model.ExerciseFolder;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a folder change: the folder as it now is.
 */
public class FolderResponse {

    @SerializedName("folder")
    private ExerciseFolder folder;

    public ExerciseFolder getFolder() {
        return folder;
    }
}
