package air.com.musclemotion.entities

/**
 * How often the incentive offer may come up: at most max_count times, days_between days apart.
 */
class Attempts {
    var max_count: Int = 0
    var days_between: Int = 0
}
