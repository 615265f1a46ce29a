package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One view of a rotating anatomy video: the frame the video stops at (stop), the frame the move
 * past the last side runs to (next_stop), and the areas shown at that stop.
 */
public class JCMSide extends RealmObject {
    @SerializedName("stop")
    private long stop;

    @SerializedName("next_stop")
    private long nextStop;

    @SerializedName("areas")
    private RealmList<JCMArea> areas;

    public JCMSide() {
    }

    public long getStop() {
        return stop;
    }

    public long getNextStop() {
        return nextStop;
    }

    public RealmList<JCMArea> getAreas() {
        return areas;
    }
}
