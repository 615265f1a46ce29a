package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An entry of the bones and joints index ("skeletal/bones" and "skeletal/subjoints"). The local
 * key bonesJointsID and the type ("bones" or "joints", the index it came from) are set by the
 * precache; id is the bone or sub joint id on the server.
 */
public class BonesJointsCJ extends RealmObject {
    public static final String TYPE_BONE = "bones";
    public static final String TYPE_JOINT = "joints";

    @PrimaryKey
    private String bonesJointsID;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    private String type;

    @SerializedName("is_paid")
    private boolean isPaid;

    public BonesJointsCJ() {
    }

    public String getBonesJointsID() {
        return bonesJointsID;
    }

    public void setBonesJointsID(String bonesJointsID) {
        this.bonesJointsID = bonesJointsID;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isBone() {
        return TYPE_BONE.equals(type);
    }

    public boolean isPaid() {
        return isPaid;
    }
}
