package air.com.musclemotion.entities

/**
 * The incentive offer config as PositiveExperienceConfigListener assembles it: the options and the plan
 * of each period.
 */
class IncentiveScreen {
    val options: MutableList<Option> = ArrayList()
    var monthly: PlanIncentive? = null
    var annual: PlanIncentive? = null
    var threeYears: PlanIncentive? = null
    var onetime: PlanIncentive? = null
    var attempts: Attempts? = null
}
