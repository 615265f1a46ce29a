/*
 * Shows a paid-plan incentive screen: the presenter loads an option with its plans, and the
 * fragment binds them to plan views and a swipeable screen carousel. A tap on a plan logs
 * analytics and starts payment. That runs either through the GoogleBilling singleton, with this
 * fragment as the result handler, or by opening BuyNowActivity with a web payment URL.
 * isPlanDiscountEnabled and selectedPlanModel are set when a billing purchase starts and read back
 * when onProductPurchased reports success. onViewCreated must bind the views before the presenter
 * calls incentiveDataLoaded or incentiveOnetimeDataLoaded, since both read and write those views.
 */
package air.com.musclemotion.view.fragments

import air.com.musclemotion.App
import air.com.musclemotion.GoogleBilling
import air.com.musclemotion.R
import air.com.musclemotion.common.Logger
import air.com.musclemotion.entities.AdjustHelper
import air.com.musclemotion.entities.Option
import air.com.musclemotion.entities.PlanIncentive
import air.com.musclemotion.interfaces.ActionCallback
import air.com.musclemotion.interfaces.presenter.IBasePA
import air.com.musclemotion.interfaces.presenter.IIncentivePA
import air.com.musclemotion.interfaces.view.IIncentiveScreenVA
import air.com.musclemotion.presenter.IncentivePresenter
import air.com.musclemotion.utils.AppModernDialogBuilder
import air.com.musclemotion.view.activities.BaseActivity
import air.com.musclemotion.view.activities.BuyNowActivity
import air.com.musclemotion.view.activities.HomeScreenActivity
import air.com.musclemotion.view.adapters.OptionsAdapter
import air.com.musclemotion.view.custom.AppCirclePageIndicator
import air.com.musclemotion.view.custom.IncentivePlanView

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

/**
 * Acts at once as the presenter's view, as a dialog callback via ActionCallback, and as the
 * billing result handler.
 */
class IncentiveScreenFragment : BaseFragment<IIncentivePA.VA>(), IIncentiveScreenVA, ActionCallback,
    GoogleBilling.IGoogleBillingHandler {
    private val TAG = IncentiveScreenFragment::class.java.simpleName
    private lateinit var toolbar: Toolbar
    private lateinit var viewpager: ViewPager
    private lateinit var oneTimeView: IncentivePlanView
    private lateinit var monthlyView: IncentivePlanView
    private lateinit var yearlyView: IncentivePlanView
    private lateinit var threeYearsView: IncentivePlanView
    private lateinit var indicator: AppCirclePageIndicator
    /**
     * Filled from the loaded option, and copied into the companion's INCENTIVE_OPTION_ID only when
     * onResult runs.
     */
    private var optionId: String? = null

    //GoogleBilling helper data
    private var isPlanDiscountEnabled = false
    /**
     * Remembers the plan whose purchase was last launched, so trackProductPurchased can choose its
     * Adjust token; it stays null if no billing purchase started here.
     */
    private var selectedPlanModel: PlanIncentive? = null

    /**
     * Logs a view_item analytics event for each carousel page the user lands on.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The cast assumes the pager's adapter is always the OptionsAdapter set in the
            // data-loaded methods. The item id sent is that screen's image_index_v2 as text.
            override fun onPageSelected(position: Int) {
                val adapter = viewpager.adapter

                adapter?.let {
                    App.logFirebaseAnalytics(
                        "view_item",
                        "item_id",
                        (adapter as OptionsAdapter).screens[position].image_index_v2.toString(),
                        activity, "incentive_screen", "PositiveExperienceActivity"
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    //GoogleBilling actions
    private fun buyIAPProduct(productID: String?) {
        // A null id only logs, so the UI is left as it was.
        if (productID != null) {
            Logger.d(TAG, "buyIAPProduct product id is: $productID")
            // The progress bar is shown only when the flow actually launches; it is cleared later
            // by unlockUi in onProductPurchased or onBillingError.
            if (GoogleBilling.getInstance().isProductAvailableForPurchase(productID)) {
                showProgressBar()
                GoogleBilling.getInstance().launchPurchaseFlow(activity, productID, this)
            } else {
                Logger.d(TAG, "buyIAPProduct->isProductAvailableForPurchase is FALSE")
                unlockUi()
            }
        } else {
            Logger.d(TAG, "buyIAPProduct product id is NULL")
        }
    }

    /**
     * Preloads the product ids that the plan views currently hold, so it must run after
     * setPlanModel. Each id follows the same rule as showPaymentScreen: the discount id only when
     * discount is on and that id is non-null. For example, with discount on and a null monthly
     * discount id, the monthly android_product_id is loaded.
     */
    private fun initIAPsProducts(isDiscountEnabled: Boolean) {
        Logger.d(TAG, "initIAPsProducts")
        if (App.isNeedToUseGooglePlayBilling()) {
            //onetime products (build flavor comparison)
            if ("yoga" == "kyphosis") {
                val product1 =
                    if (isDiscountEnabled && oneTimeView.plan.android_discount_product_id != null) {
                        oneTimeView.plan.android_discount_product_id
                    } else {
                        oneTimeView.plan.android_product_id
                    }
                GoogleBilling.getInstance().loadOnetimeProducts(product1)
            } else {
                //subscription products
                if (GoogleBilling.getInstance().isSubscriptionsSupported()) {
                    val product1 =
                        if (isDiscountEnabled && monthlyView.plan.android_discount_product_id != null) {
                            monthlyView.plan.android_discount_product_id
                        } else {
                            monthlyView.plan.android_product_id
                        }
                    val product2 =
                        if (isDiscountEnabled && yearlyView.plan.android_discount_product_id != null) {
                            yearlyView.plan.android_discount_product_id
                        } else {
                            yearlyView.plan.android_product_id
                        }
                    GoogleBilling.getInstance().loadSubscriptionsProducts(product1, product2)
                } else {
                    Logger.d(TAG, "initIAPsProducts() isSubscriptionsSupported() is FALSE")
                }
            }
        }
    }

    override fun logCloseClickEvent() {
        App.logFirebaseAnalytics(
            "close",
            null, activity, "incentive_screen", "PositiveExperienceActivity"
        )
    }

    private fun logPurchaseEvent(planId: String?) {
        App.logFirebaseAnalytics(
            "purchase",
            "plan_id",
            planId, activity, "incentive_screen", "PositiveExperienceActivity"
        )
    }

    /**
     * Guests get a dialog instead of payment. With Play billing, the discount choice and plan are
     * stored before buying so the success callback can match them. Otherwise a web payment page is
     * opened, and a plain payment URL is used when no page applies.
     */
    private fun showPaymentScreen(
        planId: String,
        planIncentive: PlanIncentive,
        discountAvailable: Boolean
    ) {
        if (App.getApp().isGuest()) {
            AppModernDialogBuilder.showGuestPaymentDialog(activity!!, this)
            return
        }
        if (App.isNeedToUseGooglePlayBilling()) {
            isPlanDiscountEnabled = discountAvailable
            selectedPlanModel = planIncentive
            val paymentUrl =
                if (discountAvailable && planIncentive.android_discount_product_id != null) {
                    planIncentive.android_discount_product_id
                } else {
                    planIncentive.android_product_id
                }
            if (paymentUrl != null) {
                buyIAPProduct(paymentUrl)
            } else {
                Logger.d(TAG, "showPaymentScreen android_discount_product_id is NULL")
            }
        } else {
            var paymentUrl =
                if (discountAvailable) {
                    // The let/run pair acts as an Elvis operator: use the discount page if
                    // non-null, else the full-price page.
                    planIncentive.android_discount_payment_webview_page?.let {
                        it
                    } ?: kotlin.run {
                        planIncentive.android_payment_webview_page
                    }
                } else {
                    planIncentive.android_payment_webview_page
                }
            // embedded web view page only for a matching build flavor
            if (paymentUrl != null && "yoga" == "strength") {
                launchIntent(
                    BuyNowActivity.prepareIntent(activity!!, paymentUrl, planId, true),
                    false
                )
            } else {
                // Reassigning discards the web-view page chosen above and applies the same
                // discount-then-full fallback to the external payment URL.
                paymentUrl =
                    if (discountAvailable) {
                        planIncentive.android_discount_payment_url?.let {
                            it
                        } ?: kotlin.run {
                            planIncentive.android_payment_url
                        }
                    } else {
                        planIncentive.android_payment_url
                    }
                if (paymentUrl != null) {
                    launchIntent(
                        BuyNowActivity.prepareIntent(activity!!, paymentUrl, planId, false),
                        false
                    )
                } else {
                    // Reached only when no usable page or URL exists, so the missing data is
                    // reported instead of opening a blank purchase.
                    App.logToCrashlytics(Exception("Problem on IncentiveScreenFragment: android_payment_webview_page == null and android_payment_url == null"))
                }
            }
        }
    }

    /**
     * Sends the paid event with the stored email and language, each defaulting to an empty string,
     * to Firebase and Facebook.
     */
    private fun trackProductPurchased(productId: String) {
        val userId = App.getApp().preferences.getString("email", "")
        val languageCode = App.getApp().preferences.getString("sp_language", "")
        val params = Bundle()
        params.putString("email", userId)
        params.putString("language_id", languageCode)
        params.putString("plan_id", productId)
        App.logFirebaseAnalyticsEvent("subscription_mm_paid", params)
        App.logFacebookAnalytics("subscription_mm_paid", params)
        // The Adjust token mirrors the product-id rule, so a discounted purchase is tracked with
        // the discount token. For example, discount on but no discount product id means the full
        // token is used. A null token sends nothing to Adjust.
        selectedPlanModel?.let {
            var discountSubscriptionToken: String? = null
            if (isPlanDiscountEnabled && it.android_discount_product_id != null) {
                discountSubscriptionToken = it.adjust_discount_event_token
            } else {
                discountSubscriptionToken = it.adjust_full_event_token
            }
            discountSubscriptionToken?.let {
                val adjustHelper = AdjustHelper()
                adjustHelper.onTrackBoughtSubscriptionClick(discountSubscriptionToken)
            }
        }
    }

    ///// Interface actions
    override val tagName: String
        get() = INCENTIVE_TAG

    override val layoutResId: Int
        get() = R.layout.incentive_fragment

    /**
     * Binds the monthly, yearly and three-year plans with the option's discount flag and marks
     * yearly as most popular. Each click logs its plan label before starting payment.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun incentiveDataLoaded(
        option: Option,
        monthly: PlanIncentive,
        annual: PlanIncentive,
        threeYears: PlanIncentive
    ) {
        optionId = option.id

        monthlyView.setPlanModel(monthly, option.plan_discount)
        monthlyView.setOnClickListener { logPurchaseEvent("monthly"); showPaymentScreen("monthly", monthly, option.plan_discount) }
        yearlyView.setPlanModel(annual, option.plan_discount)
        yearlyView.showMostPopularView()
        yearlyView.setOnClickListener { logPurchaseEvent("yearly"); showPaymentScreen("yearly", annual, option.plan_discount) }
        threeYearsView.setPlanModel(threeYears, option.plan_discount)
        threeYearsView.setOnClickListener { logPurchaseEvent("3-years"); showPaymentScreen("3-years", threeYears, option.plan_discount) }
        // Must come after the setPlanModel calls because it reads the plans back from the views.
        initIAPsProducts(option.plan_discount)
        // A null screens list throws here.
        val optionsAdapter = OptionsAdapter(childFragmentManager, option.screens!!)
        viewpager.adapter = optionsAdapter
        viewpager.addOnPageChangeListener(pageChangeListener)
        // The listener is not fired for the page shown first, so it is called by hand after
        // layout; this logs the initial page too.
        viewpager.post { pageChangeListener.onPageSelected(viewpager.currentItem) }
        indicator.setViewPager(viewpager)
    }

    /**
     * Same flow as incentiveDataLoaded, but for a single one-time plan bound to oneTimeView.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun incentiveOnetimeDataLoaded(
        option: Option,
        onetime: PlanIncentive
    ) {
        optionId = option.id
        oneTimeView.setPlanModel(onetime, option.plan_discount)
        oneTimeView.setOnClickListener { logPurchaseEvent("onetime"); showPaymentScreen("onetime", onetime, option.plan_discount) }
        initIAPsProducts(option.plan_discount)
        val optionsAdapter = OptionsAdapter(childFragmentManager, option.screens!!)
        viewpager.adapter = optionsAdapter
        viewpager.addOnPageChangeListener(pageChangeListener)
        viewpager.post { pageChangeListener.onPageSelected(viewpager.currentItem) }
        indicator.setViewPager(viewpager)
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun createPresenter(): IBasePA.VA {
        return IncentivePresenter(this)
    }

    //GoogleBilling listeners
    override fun onProductPurchased(productId: String) {
        Logger.d(TAG, "onProductPurchased productID $productId")
        trackProductPurchased(productId)
        unlockUi()
        //clear activity backstack
        val intent = HomeScreenActivity.createIntent(context, false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        (activity as BaseActivity).launchIntent(intent, true)
    }

    /**
     * Any billing error only logs the code and releases the UI; no message is shown.
     */
    override fun onBillingError(errorCode: Int) {
        Logger.d(TAG, "onBillingError errorCode: $errorCode")
        unlockUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the shared static so a value left by an earlier instance is not mistaken for this
        // screen's result.
        Companion.INCENTIVE_OPTION_ID = null
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        viewpager = view.findViewById(R.id.viewpager)
        oneTimeView = view.findViewById(R.id.oneTimeView)
        monthlyView = view.findViewById(R.id.monthlyView)
        yearlyView = view.findViewById(R.id.yearlyView)
        threeYearsView = view.findViewById(R.id.threeYearsView)
        indicator = view.findViewById(R.id.indicator)

        //default settings
        oneTimeView.visibility = View.GONE

        // Under Play billing only monthly and yearly subscriptions are preloaded, so the
        // three-year plan is hidden.
        if (App.isNeedToUseGooglePlayBilling()) {
            threeYearsView.visibility = View.GONE
        }
        val arguments = arguments
        // Loading starts only when prepareIntent supplied an option id; a stored null id throws at
        // the !! below.
        if (arguments != null && arguments.containsKey(OPTION_ID)) {
            val optionId = arguments.getString(OPTION_ID)
            val va = presenter as IIncentivePA.VA?
            va?.startLoadingScreenData(optionId!!)
        }

        val activity = activity as AppCompatActivity?
        activity?.setSupportActionBar(toolbar)
        val actionBar = activity?.supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only Play billing registers this fragment as handler, through launchPurchaseFlow, so
        // only then is it removed.
        if (App.isNeedToUseGooglePlayBilling()) {
            GoogleBilling.getInstance().removeEventHandler()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_incentive, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The presenter sees every item, but the result returned is always the superclass's answer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val va = presenter as IIncentivePA.VA?
        va?.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    /**
     * ActionCallback result. showGuestPaymentDialog receives this fragment as that callback, and
     * this call publishes the loaded option id for code outside the fragment.
     */
    override fun onResult() {
        Companion.INCENTIVE_OPTION_ID = optionId
    }

    companion object {
        val INCENTIVE_TAG = IncentiveScreenFragment::class.java.simpleName
        const val OPTION_ID = "option_id"
        /**
         * Shared across instances, written by onResult and reset to null in onCreate.
         */
        var INCENTIVE_OPTION_ID: String? = null

        /**
         * Despite the name, it returns a fragment whose arguments carry the option id that
         * onViewCreated reads.
         */
        fun prepareIntent(optionId: String): IncentiveScreenFragment {
            val fragment = IncentiveScreenFragment()
            val args = Bundle()
            args.putString(OPTION_ID, optionId)
            fragment.arguments = args
            return fragment
        }
    }
}
