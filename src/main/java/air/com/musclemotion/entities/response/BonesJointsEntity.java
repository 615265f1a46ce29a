/*
 * Gson fills the bones list from the bones key and the server time from current_timestamp. The
 * getters return them unchanged, so a missing bones key yields null, not an empty list.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.BonesJointsCJ;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The bones index the server answers for "skeletal/bones".
 */
public class BonesJointsEntity {
    @SerializedName("bones")
    private List<BonesJointsCJ> bones;

    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public List<BonesJointsCJ> getBones() {
        return bones;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
