package air.com.musclemotion.entities

import java.io.Serializable

/**
 * One plan card of the incentive offer (config "incentive_screen/plans/<period>"). The names are
 * the config's, since the Firebase reader maps by field name.
 */
class PlanIncentive : Serializable {
    var title: String? = null
    var billing_period: String? = null
    var full_price: String? = null
    var discount_price: String? = null
    var discount_instead_price: String? = null
    var android_product_id: String? = null
    var android_discount_product_id: String? = null
    var android_payment_url: String? = null
    var android_discount_payment_url: String? = null
    var android_payment_webview_page: String? = null
    var android_discount_payment_webview_page: String? = null
    var adjust_full_event_token: String? = null
    var adjust_discount_event_token: String? = null
}
