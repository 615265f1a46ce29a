package air.com.musclemotion.model;

import air.com.musclemotion.entities.response.FolderFile;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;


/**
 * A user folder of videos. The server owns it; the app keeps a copy in Realm for the folders
 * screens.
 */
public class ExerciseFolder extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("files")
    private RealmList<FolderFile> files;

    public ExerciseFolder() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null, so a folder the server sent without files counts as empty.
     */
    public RealmList<FolderFile> getFiles() {
        if (files == null) {
            files = new RealmList<>();
        }
        return files;
    }

    public void setFiles(RealmList<FolderFile> files) {
        this.files = files;
    }
}
