package air.com.musclemotion.entities

import java.io.Serializable

/**
 * One page of an incentive option: a picture chosen by index and two lines of text. Serializable
 * because IncentiveOptionFragment keeps it in its arguments.
 */
class Screen : Serializable {
    var image_index_v2: Int = -1
    var header: String? = null
    var subheader: String? = null
}
