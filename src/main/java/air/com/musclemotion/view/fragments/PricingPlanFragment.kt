/*
 * Drives the pricing plan screen on top of BasePricingPlanFragment: after the base view setup it
 * loads store products, fills the two promo banners from the pricing model and reacts to
 * purchases. purchasePlan sends a purchase to a guest dialog, to the Google Play billing flow for
 * the selected tariff, or to BuyNowActivity with the given link. Play billing reports back through
 * this fragment's IGoogleBillingHandler callbacks, which either end by restarting at the home
 * screen or unlock the UI, and the handler is removed again in onDestroy.
 */
package air.com.musclemotion.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import air.com.musclemotion.App
import air.com.musclemotion.GoogleBilling
import air.com.musclemotion.common.Logger
import air.com.musclemotion.entities.AdjustHelper
import air.com.musclemotion.entities.PlanType
import air.com.musclemotion.entities.pricing.FeatureModel
import air.com.musclemotion.entities.pricing.TariffListItemModel
import air.com.musclemotion.interfaces.view.IPaymentVA
import air.com.musclemotion.utils.AppModernDialogBuilder
import air.com.musclemotion.view.activities.BaseActivity
import air.com.musclemotion.view.activities.BuyNowActivity
import air.com.musclemotion.view.activities.HomeScreenActivity
import air.com.musclemotion.view.adapters.PricingPlanFeaturesAdapter
import air.com.musclemotion.view.custom.PlansTypeSelectorView

open class PricingPlanFragment: BasePricingPlanFragment<IPaymentVA>(), GoogleBilling.IGoogleBillingHandler {
    private val TAG = "PricingPlanFragment"

    override fun getTagName() = TAG

    private var url: String? = null
    /**
     * Reads url at click time, so it opens whatever initBannerBottom stored last; while url is
     * still null a click does nothing.
     */
    private val bannerGetTheAppChangeListener = PlansTypeSelectorView.BannerGetTheAppChangeListener {
        url?.let {startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))}
    }

    open fun initBannerBottom(button_title: String?, text: String?,
                         visible: Boolean, url: String) {
        this.url = url
        plansView.setTextDescriptionBannerBottom(text)
        plansView.setTextButtonBannerBottom(button_title)
        plansView.setBannerBottom(visible)
    }

    open fun initBannerTop(title: String?, text: String?, visible: Boolean) {
        plansView.setTextDescriptionBannerTop(text)
        plansView.setTextTittleBannerTop(title)
        plansView.setBannerWithoutBotton(visible)
    }

    private fun initBanners() {
        // With no pricing model, neither banner is filled and no click listener is set.
        val pricingModel = this.paymentView.getPricingModel()
        pricingModel?.let {
            val bannerTop = pricingModel.promo.banner1
            val bTopMessageTxt = bannerTop.text
            val bTopMessageTittle = bannerTop.title
            val bTopVisibility = bannerTop.visible
            initBannerTop(bTopMessageTittle, bTopMessageTxt, bTopVisibility)

            val bannerBottom = pricingModel.promo.banner2
            val bBottomMessageTxt = bannerBottom.text
            val bBottomMessageBtn = bannerBottom.button_title
            val bBottomVisibility = bannerBottom.visible
            val linkToPlayStore = bannerBottom.android_url
            initBannerBottom(bBottomMessageBtn, bBottomMessageTxt, bBottomVisibility, linkToPlayStore)
            // Set after initBannerBottom, so url is already stored when a click can arrive.
            plansView.setBannerChangeListener(bannerGetTheAppChangeListener)
        }
    }

    private fun initIAPsProducts() {
        Logger.d(TAG, "initIAPsProducts")

        // Without Play billing no products are loaded; in the subscription path only the month and
        // year ids are requested, and only when the store reports subscription support.
        if (App.isNeedToUseGooglePlayBilling()) {
            if ("yoga" == "kyphosis") {
                val pricingModel = this.paymentView.getPricingModel()
                pricingModel?.let {
                    val onetimeId = pricingModel.tariff.base.onetime.android_iap_id
                    GoogleBilling.getInstance().loadOnetimeProducts(onetimeId)
                }
            } else {
                if (GoogleBilling.getInstance().isSubscriptionsSupported()) {
                    val pricingModel = this.paymentView.getPricingModel()
                    pricingModel?.let {
                        val monthId = pricingModel.tariff.base.month.android_iap_id
                        val yearId = pricingModel.tariff.base.year.android_iap_id
                        GoogleBilling.getInstance().loadSubscriptionsProducts(monthId, yearId)
                    }
                }
            }
        }
    }

    private fun buyIAPProduct(productID: String?) {
        // A null id is only logged: no progress bar is shown and unlockUi is not called.
        productID?.let {
            Logger.d(TAG, "buyIAPProduct product id is: $productID")
            if (GoogleBilling.getInstance().isProductAvailableForPurchase(productID)) {
                showProgressBar()
                // The fragment itself is passed as the handler, so the outcome comes back through
                // onProductPurchased or onBillingError, and both of them call unlockUi.
                GoogleBilling.getInstance().launchPurchaseFlow(activity, productID, this)
            } else {
                Logger.d(TAG, "buyIAPProduct->isProductAvailableForPurchase is FALSE")
                unlockUi()
            }
        } ?: run {
            Logger.d(TAG, "buyIAPProduct product id is NULL")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIAPsProducts()
        plansView.setBannerLog(true)
        initBanners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed only when Play billing is in use, which is the only case in which this fragment
        // is passed to launchPurchaseFlow.
        if (App.isNeedToUseGooglePlayBilling()) GoogleBilling.getInstance().removeEventHandler()
    }

    // IGoogleBillingHandler
    override fun onProductPurchased(productId: String) {
        Logger.d(TAG, "onProductPurchased productID: $productId")
        trackProductPurchased(productId)
        unlockUi()
        // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so Back
        // cannot return to the pricing screen after a purchase.
        val intent = HomeScreenActivity.createIntent(context, false).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        (activity as BaseActivity).launchIntent(intent, true)
    }

    override fun onBillingError(errorCode: Int) {
        Logger.d(TAG, "onBillingError errorCode: $errorCode")
        unlockUi()
    }
    // IGoogleBillingHandler

    final override fun createFeaturesAdapter() = PricingPlanFeaturesAdapter()
    /**
     * A missing pricing model or features list gives an empty list rather than null.
     */
    final override fun getFeatures(): List<FeatureModel> = this.paymentView.getPricingModel()?.features?.base ?: arrayListOf()
    final override fun getSelectedTariff(): TariffListItemModel? {
        // Read from plansView's model, not from paymentView's. Any plan type not listed, for
        // example a monthly one, falls to month, and a null model gives null for every type.
        val tariff = plansView.pricingModel?.tariff?.base
        return when (selectedPlanType) {
            PlanType.YEARLY -> tariff?.year
            PlanType.THREE_YEARS -> tariff?.threeYear
            PlanType.ONETIME -> tariff?.onetime
            else -> tariff?.month
        }
    }

    final override fun purchasePlan(link: String?) {
        if (App.getApp().isGuest) {
            activity?.let { AppModernDialogBuilder.showGuestPaymentDialog(it) }
        } else {
            // With Play billing the link argument is unused and the store id of the selected
            // tariff is bought; otherwise a null context, or a null or empty link, makes the call
            // do nothing.
            if (App.isNeedToUseGooglePlayBilling()) {
                val product = getSelectedTariff()
                val productID = product?.android_iap_id
                buyIAPProduct(productID)
            } else {
                if ("yoga" == "strength") {
                    if (context != null && !link.isNullOrEmpty())
                        launchIntent(BuyNowActivity.prepareIntent(context, link,
                            null, true, trackingSource), false)
                } else {
                    if (context != null && !link.isNullOrEmpty())
                        launchIntent(BuyNowActivity.prepareIntent(context, link,
                            null, false, trackingSource), false)
                }
            }
        }
    }

    private fun trackProductPurchased(productId: String?) {
        // Missing preferences give empty strings; productId may be null and is stored as given.
        val email = App.getApp().preferences.getString("email", "")
        val langId = App.getApp().preferences.getString("sp_language", "")

        val bundle = Bundle()
        bundle.putString("email", email)
        bundle.putString("language_id", langId)
        bundle.putString("plan_id", productId)

        // The same event name and bundle go to both Firebase and Facebook analytics.
        App.logFirebaseAnalyticsEvent("subscription_mm_paid", bundle)
        App.logFacebookAnalytics("subscription_mm_paid", bundle)

        AdjustHelper().onTrackBoughtSubscriptionClick(trackingSource)
    }
}
