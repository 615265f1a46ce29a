package air.com.musclemotion.entities

/**
 * One incentive offer (config "incentive_screen/options"): its pages and whether its plans are
 * sold at the discount price.
 */
class Option {
    var id: String = ""
    var plan_discount: Boolean = false
    var screens: List<Screen>? = null
}
