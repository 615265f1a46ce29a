/*
 * Gson maps the JSON key subjoint onto subJoint, alongside current_timestamp. Both are returned
 * unchanged, so a missing subjoint reads null.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.SubJointCJ;

import com.google.gson.annotations.SerializedName;

/**
 * One sub joint's detail as the server answers it.
 */
public class SubJointsResponse {
    @SerializedName("subjoint")
    private SubJointCJ subJoint;

    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public SubJointCJ getSubJoint() {
        return subJoint;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
