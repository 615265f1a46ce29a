/*
 * Gson fills the body part list from body_parts and the server time from current_timestamp. Both
 * are returned as received, so the list is null when the key is absent.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.BodyPart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's list of body parts.
 */
public class BodyParts {

    @SerializedName("body_parts")
    private List<BodyPart> bodyParts;
    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public List<BodyPart> getBodyParts() {
        return bodyParts;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
