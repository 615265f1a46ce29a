/*
 * Gson fills this holder from a server reply: the sub-muscle under "submuscle" and the server's
 * "current_timestamp". Both fields are then only read back through the getters.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.SubMuscleCJ;

import com.google.gson.annotations.SerializedName;

/**
 * One sub-muscle's detail as the server answers it.
 */
public class SubMuscleEntity {
    @SerializedName("submuscle")
    private SubMuscleCJ subMuscle;

    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public SubMuscleCJ getSubMuscle() {
        return subMuscle;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
