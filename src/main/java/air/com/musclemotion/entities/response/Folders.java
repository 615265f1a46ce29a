/*
 * Gson fills the folder list from the folders key. getFolders returns a new empty list when that
 * key is absent, so it never returns null.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.model.ExerciseFolder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's folders as the server lists them.
 */
public class Folders {

    @SerializedName("folders")
    private List<ExerciseFolder> folders;

    public List<ExerciseFolder> getFolders() {
        return folders != null ? folders : new ArrayList<>();
    }
}
