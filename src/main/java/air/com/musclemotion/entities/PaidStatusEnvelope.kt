/*
 * Wraps a PaidStatus that may be null, with a toString built through AppHelpers.
 */
package air.com.musclemotion.entities

import air.com.musclemotion.AppHelpers

data class PaidStatusEnvelope(
    val status: PaidStatus?
) {
    override fun toString(): String {
        val str = AppHelpers.newBuilderWith("PaidStatusEnvelope(status=").append(status)
        return str.append(')').toString()
    }
}
