/*
 * Holds a paid-plan status read from JSON, with the trainee_limit key mapped onto traineeLimit,
 * plus a local isPremium flag; toString builds its text through AppHelpers.
 */
package air.com.musclemotion.entities

import air.com.musclemotion.AppHelpers
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaidStatus (
    var type: String,
    @SerializedName("trainee_limit")
    var traineeLimit: Int,
    var billing: String
) {
    /**
     * Declared in the body, so the data-class equals, hashCode, copy and componentN functions
     * leave isPremium out.
     */
    @Expose(serialize = false, deserialize = false)
    var isPremium = false

    override fun toString(): String {
        val str = AppHelpers.newBuilderWith("PaidStatus(type=").append(type)
            .append(", traineeLimit=").append(traineeLimit)
            .append(", billing=")
        return AppHelpers.appendStringAndChar(str, billing, ')')
    }
}
