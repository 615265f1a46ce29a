/*
 * Gson maps the JSON key subjoints onto the field subJoints and the server time from
 * current_timestamp. The list is returned as received and is null if the key is missing.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.BonesJointsCJ;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The sub joints index the server answers for "skeletal/subjoints".
 */
public class BonesSubJoints {
    @SerializedName("subjoints")
    private List<BonesJointsCJ> subJoints;

    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public List<BonesJointsCJ> getSubJoints() {
        return subJoints;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
