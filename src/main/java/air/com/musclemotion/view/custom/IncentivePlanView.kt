/*
 * Shows one subscription plan as a card: setPlanModel fills the title, the billing period and
 * either a struck-through old price beside a discount price or a single full price, and
 * showMostPopularView can highlight the card. Taps reach the outside listener only through
 * backgroundView, whose click listener is set in setPlanModel and ends in handleClick, so a tap
 * does nothing until setPlanModel has run.
 */
package air.com.musclemotion.view.custom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import air.com.musclemotion.R
import air.com.musclemotion.entities.PlanIncentive
import air.com.musclemotion.utils.SwitchClickListener

class IncentivePlanView: ConstraintLayout {

    private var clickListener: OnClickListener? = null
    /**
     * Set only by setPlanModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var plan: PlanIncentive

    constructor(context: Context): super(context) {
        // Inflating with attachToRoot true adds the layout's views under this ConstraintLayout,
        // which every findViewById call here depends on; all three constructors do the same.
        LayoutInflater.from(context).inflate(R.layout.incentive_plan_view, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.incentive_plan_view, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int):
            super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.incentive_plan_view, this, true)
    }

    /**
     * The listener is only stored here. The background's click listener reads it at click time, so it
     * can be set before or after setPlanModel, and only taps on backgroundView reach it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }

    fun setPlanModel(plan: PlanIncentive, discountAvailable: Boolean) {
        this.plan = plan

        (findViewById(R.id.planName) as RobotoTextView).text = plan.title
        (findViewById(R.id.billingPeriod) as RobotoTextView).text = plan.billing_period

        // Both conditions are needed: with discountAvailable true but discount_price null, the
        // full price branch runs. Neither branch hides the other branch's views, so this method
        // only ever turns views on.
        if (discountAvailable && (plan.discount_price != null)) {
            (findViewById(R.id.oldPrice) as RobotoTextView).visibility = View.VISIBLE
            (findViewById(R.id.oldPrice) as RobotoTextView).text = plan.discount_instead_price
            (findViewById(R.id.oldPrice) as RobotoTextView).paintFlags = (findViewById(R.id.oldPrice) as RobotoTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            (findViewById(R.id.priceDiscount) as RobotoTextView).visibility = View.VISIBLE
            (findViewById(R.id.priceDiscount) as RobotoTextView).text = plan.discount_price
        }
        else {
            (findViewById(R.id.priceLarge) as RobotoTextView).visibility = View.VISIBLE
            (findViewById(R.id.priceLarge) as RobotoTextView).text = plan.full_price
        }

        // Clicks on the background are forwarded to the listener set on this view
        (findViewById<View>(R.id.backgroundView)).setOnClickListener(SwitchClickListener(this, 6))
    }

    fun showMostPopularView() {
        (findViewById(R.id.mostPopular) as RobotoTextView).visibility = View.VISIBLE
        // Selects level 1 of the background drawable, which changes the drawing only if that
        // drawable reacts to levels; a backgroundView with no background would throw here.
        findViewById<View>(R.id.backgroundView).background.level = 1
        (findViewById(R.id.planName) as RobotoTextView).setTextColor(
            ContextCompat.getColor(context, R.color.plan_yellow))
    }

    companion object {
        /**
         * SwitchClickListener's case 6: a tap on the background goes to the card's listener.
         */
        @JvmStatic
        fun handleClick(view: IncentivePlanView, v: View) {
            view.clickListener?.onClick(v)
        }
    }
}
