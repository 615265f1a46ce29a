/*
 * Wraps the Play Billing client in a process-wide singleton that loads product details, launches
 * purchase and upgrade flows, acknowledges purchases and reports subscription state to the app
 * server. The constructor starts a one-shot Firebase read of product IDs and then builds and
 * connects the billing client, so the IDs may arrive before or after the connection is ready. A
 * purchase reaches the server along one path: the purchase listener or a restore query keeps the
 * last purchase, verifyPurchase acknowledges it if needed, and sendPurchaseToServer computes an
 * expiry and passes an encoded JSON payload to the app's server cache. The optional event handler
 * set by launchPurchaseFlow receives billing errors and is cleared, along with the static upgrade
 * flag, after each error it is given.
 */
package air.com.musclemotion;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.PlanIncentive;
import air.com.musclemotion.entities.pricing.GoogleBillingProductsModel;
import air.com.musclemotion.entities.pricing.ProVsBusinessModel;
import air.com.musclemotion.entities.pricing.TariffListItemModel;
import air.com.musclemotion.entities.pricing.TariffListModel;
import air.com.musclemotion.entities.pricing.TariffModel;
import air.com.musclemotion.entities.pricing.TariffProModel;
import air.com.musclemotion.network.NetworkConstants;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class GoogleBilling {

	/**
	 * When true and a latest purchase exists, launchPurchaseFlow builds a replacement of that
	 * purchase. It also makes sendPurchaseToServer report even when the server already shows an
	 * active purchase. removeEventHandler resets it to false.
	 */
	public static boolean isUpgradeSubscription = false;

	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static GoogleBilling singleInstance;

	private String TAG = GoogleBilling.class.getSimpleName();

	/**
	 * Null until the Firebase read completes. sendPurchaseToServer puts an empty model here if it
	 * is still null when a purchase arrives.
	 */
	@Nullable
	private GoogleBillingProductsModel firebaseProductsIDs;

	private BillingClient billingClient;

	/**
	 * Last purchase seen by the purchase listener or the restore query. Its token becomes the old
	 * token when an upgrade flow is launched.
	 */
	@Nullable
	private Purchase latestPurchase;

	/**
	 * Filled by each successful product query and never cleared, so repeated loads can add the
	 * same product twice. Lookups return the first match.
	 */
	private final List<ProductDetails> productsList = new ArrayList<>();

	/**
	 * Set by launchPurchaseFlow and cleared after any error is reported to it.
	 */
	@Nullable
	private IGoogleBillingHandler eventHandler;

	/**
	 * The Firebase read is asynchronous, so it does not delay the billing client setup that
	 * follows.
	 */
	private GoogleBilling(Context context){
		loadPlansFromFirebase();
		initBillingClient(context);
	}

//╔═══════════════════════════════════════════════════════════════╗
//║                         Private methods                       ║
//╠═══════════════════════════════════════════════════════════════╣
//║                                                               ║
//╚═══════════════════════════════════════════════════════════════╝
	private void initBillingClient(Context context) {
		Logger.d(TAG, "initBillingClient");
		// On OK with a non-empty list, only the last purchase is kept and verified as a new
		// purchase, not a restore. OK with an empty list does nothing. Any other code, including a
		// user cancel, goes to the handler, which is then cleared.
		PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {

			Logger.d(TAG, "initBillingClient onPurchasesUpdated");

			if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null){

				int numberPurchaseEventsFound = purchases.size();
				if(numberPurchaseEventsFound > 0){
					latestPurchase = purchases.get(numberPurchaseEventsFound - 1);
					verifyPurchase(latestPurchase, false);
				}

			}else{

				Logger.d(TAG, "initBillingClient onPurchasesUpdated error with code: " + billingResult.getResponseCode());

				if (eventHandler != null){
					eventHandler.onBillingError(billingResult.getResponseCode());
					removeEventHandler();
				}
			}

		};

		// With pending purchases enabled, such transactions can reach the listener, but
		// verifyPurchase only logs them because their state is not PURCHASED.
		billingClient = BillingClient.newBuilder(context)
									 .enablePendingPurchases()
									 .setListener(purchasesUpdatedListener)
									 .build();

		// Queries made before setup finishes are only logged and dropped, because loadProducts and
		// checkUserPurchasedProducts check isReady.
		connectBillingClient();
	}

	/**
	 * True only when App reports both an Android purchase and premium status.
	 */
	private boolean isPurchaseStatusOnServerActivated() {
		return App.getApp().isAndroidIAPPurchased() && App.getApp().isPremium();
	}

	/**
	 * Reads two hex digits per byte, high nibble first. For example, "1f" gives (1 << 4) + 15 =
	 * 31, and "ff" gives 255, which the cast stores as -1. The input must have an even length.
	 */
	public static byte[] hexStringToByteArray(String str) {
		int len = str.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
								  + Character.digit(str.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Called by the billing library with the query result. Details are appended to the shared list
	 * rather than replacing it.
	 */
	void onProductsQueried(BillingResult billingResult, List<ProductDetails> productsList) {

		if(billingResult.getResponseCode()  == BillingClient.BillingResponseCode.OK){

			Logger.d(TAG, "loadProducts queryProductDetailsAsync success");

			this.productsList.addAll(productsList);
			Logger.d(TAG, "loadProducts number of products: " + productsList.size());

		}else{
			Logger.d(TAG, "loadProducts queryProductDetailsAsync error with code: " + billingResult.getResponseCode());
		}

	}

	/**
	 * On OK with purchases, the last one is restored. On OK with none, local and server
	 * subscription state are cancelled as a restore. Any other code is ignored without logging or
	 * notifying the handler.
	 */
	void onPurchasesRestored(BillingResult billingResult, List<Purchase> purchases) {

		if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

			int numberPurchaseEventsFound = purchases.size();
			if(numberPurchaseEventsFound > 0){
				latestPurchase = purchases.get(numberPurchaseEventsFound - 1);
				restoreUserPurchase(latestPurchase);
			}else{
				cancelPurchaseOnServer(true);
			}
		}
	}

	/**
	 * Callback for acknowledgePurchase. On success it continues to the server report with the same
	 * restore flag; on failure it notifies and clears the handler.
	 */
	private void onPurchaseAcknowledged(Purchase purchase, boolean isRestore,
		BillingResult acknowledgeBillingResult) {

		if(acknowledgeBillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
			Logger.d(TAG, "verifyIAPPurchase acknowledgePurchase success");
			sendPurchaseToServer(purchase, isRestore);
		}else{
			Logger.d(TAG, "verifyIAPPurchase error with code: " + acknowledgeBillingResult.getResponseCode());
			if (eventHandler != null){
				eventHandler.onBillingError(acknowledgeBillingResult.getResponseCode());
				removeEventHandler();
			}
		}

	}

	/**
	 * When the client is not ready, the query is skipped and the caller is not told.
	 */
	private void loadProducts(QueryProductDetailsParams queryProductDetailsParams) {
		Logger.d(TAG, "loadProducts");

		if (billingClient.isReady()) {

			billingClient.queryProductDetailsAsync(queryProductDetailsParams,
				this::onProductsQueried);

		}else{
			Logger.d(TAG, "loadProducts billingClient.isReady() is FALSE");
		}

	}

	/**
	 * Replaces any earlier model as a whole; fields are not merged.
	 */
	private void productsIdsLoadedFromFirebase(GoogleBillingProductsModel firebaseProductsIDs) {

		Logger.d(TAG, "productsIdsLoadedFromFirebase: " + firebaseProductsIDs.toString());

		this.firebaseProductsIDs = firebaseProductsIDs;

	}

	private void restoreUserPurchase(Purchase purchase) {
		Logger.d(TAG, "restoreUserPurchase " + purchase.toString());
		verifyPurchase(purchase, true);
	}

	/**
	 * The stored subscription ID is cleared in every case. The server is contacted only when it
	 * currently shows an active purchase and the user is not a guest.
	 */
	private void cancelPurchaseOnServer(boolean isRestore) {
		Logger.d(TAG, "cancelPurchaseOnServer isRestore: " + isRestore);

		App.getApp().getSharedPreferences()
		   .edit()
		   .putString("sp_android_subscription_id", "")
		   .apply();

		boolean needCancelPurchaseOnServer = isPurchaseStatusOnServerActivated();
		if (!needCancelPurchaseOnServer || App.getApp().isGuest()){
			Logger.d(TAG, "cancelPurchaseOnServer -> isPurchaseStatusOnServerActivated: " +
						  needCancelPurchaseOnServer);
			return;
		}

		// The payload sets the expiry to 0 and the subscription flag to false. Failures are
		// printed and not passed to the caller.
		try {
			String json =
					"{\"android_subscription_expire_date\": 0,\"android_subscription\": false}";
			String s = encryptForAES(json);

			App.dataFromServerPrecache.cancelIAPPurchaseOnServer(s, isRestore);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

//╔═══════════════════════════════════════════════════════════════╗
//║                         Public methods                        ║
//╠═══════════════════════════════════════════════════════════════╣
//║                                                               ║
//╚═══════════════════════════════════════════════════════════════╝
	public static GoogleBilling getInstance() {
		// The application context is used, so no Activity is held by the singleton.
		if (singleInstance == null) {
			singleInstance = new GoogleBilling(App.getApp());
		}
		return singleInstance;
	}

	/**
	 * Starts an asynchronous connection. The callbacks below run later.
	 */
	public final void connectBillingClient() {
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingServiceDisconnected() {
				Logger.d(TAG, "startConnection onBillingServiceDisconnected");
				// reconnect right away
				connectBillingClient();
			}

			@Override
			public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
				// A setup failure reaches a handler only if a purchase flow has already set one.
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					Logger.d(TAG, "startConnection onBillingSetupFinished -> success");
				} else {
					Logger.d(TAG, "startConnection onBillingSetupFinished -> error with code: " + billingResult.getResponseCode());
					if (eventHandler != null) {
						eventHandler.onBillingError(billingResult.getResponseCode());
						removeEventHandler();
					}
				}
			}
		});
	}

	/**
	 * Depends on details already being loaded. Before any query succeeds, this returns false for
	 * every ID.
	 */
	public boolean isProductAvailableForPurchase(String productID){
		boolean available = getProductByID(productID) != null;
		Logger.d(TAG, "isProductAvailableForPurchase: " + (available ? "TRUE" : "FALSE"));
		return available;
	}

	@Nullable
	public ProductDetails getProductByID(String productID){

		// Linear scan that returns the first product whose ID equals the argument, or null if none
		// matches.
		if(!productsList.isEmpty()){
			for (ProductDetails product : productsList){
				if(product.getProductId().equals(productID)){
					return product;
				}
			}
		}

		return null;
	}

	/**
	 * Asks the connected client whether subscriptions are supported; only an OK response counts as
	 * supported.
	 */
	public boolean isSubscriptionsSupported() {
		BillingResult result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
		return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
	}

	/**
	 * The flag selects one product type per call: true queries subscriptions, false queries
	 * one-time products. Results go to onPurchasesRestored.
	 */
	public void checkUserPurchasedProducts(boolean restoreSubscriptions) {
		Logger.d(TAG, "checkUserPurchasedProducts");

		if (billingClient.isReady()) {
			Logger.d(TAG, "checkUserPurchasedProducts billingClient.isReady(): true");

			String skuType = restoreSubscriptions ? BillingClient.ProductType.SUBS
												  : BillingClient.ProductType.INAPP;
			QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
					.setProductType(skuType)
					.build();

			billingClient.queryPurchasesAsync(queryPurchasesParams,
					this::onPurchasesRestored);

		} else {
			Logger.d(TAG, "checkUserPurchasedProducts billingClient.isReady(): false");
		}
	}

	// Acknowledges the purchase if needed, then reports it to the server
	public final void verifyPurchase(Purchase purchase, boolean isRestore) {
		// Logs the purchase before checking its state.
		Logger.d(TAG, "verifyIAPPurchase: " + purchase.toString());

		// Purchases in any state other than PURCHASED, such as pending, are only logged and never
		// reach the server.
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			// An already acknowledged purchase skips the acknowledge call and is reported
			// directly.
			if (purchase.isAcknowledged()) {
				sendPurchaseToServer(purchase, isRestore);
			} else {
				AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
						.setPurchaseToken(purchase.getPurchaseToken())
						.build();
				// The purchase and restore flag are captured so the asynchronous callback can
				// continue the same report.
				billingClient.acknowledgePurchase(acknowledgePurchaseParams,
						acknowledgeBillingResult -> onPurchaseAcknowledged(purchase, isRestore, acknowledgeBillingResult));
			}
		} else {
			Logger.d(TAG, "verifyIAPPurchase purchase states is NOT PURCHASED it: " + purchase.getPurchaseState());
		}
	}

	public void launchPurchaseFlow(Activity activity, String productID, IGoogleBillingHandler iGoogleBillingHandler) {
		Logger.d(TAG, "launchPurchaseFlow for product: " + productID);

		// The handler is stored before the lookup so that the not-found branch can report
		// ITEM_UNAVAILABLE to it.
		this.eventHandler = iGoogleBillingHandler;

		ProductDetails productDetails = getProductByID(productID);

		if (productDetails != null) {


			BillingResult billingResult;

			ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
			// Subscriptions use the token of the first offer only; one-time products have no offer
			// details, so no token is set.
			if (productDetails.getSubscriptionOfferDetails() != null) {
				productDetailsParamsList = ImmutableList.of(
						BillingFlowParams.ProductDetailsParams.newBuilder()
								.setProductDetails(productDetails)
								.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
								.build()
				);
			} else {
				productDetailsParamsList = ImmutableList.of(
						BillingFlowParams.ProductDetailsParams.newBuilder()
								.setProductDetails(productDetails)
								.build()
				);
			}

			BillingFlowParams billingFlowParams;
			// An upgrade replaces the old purchase token and charges the prorated price at once.
			// Without a latest purchase, a plain purchase flow is built even when the flag is set.
			if (isUpgradeSubscription && latestPurchase != null) {

				BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
						.setOldPurchaseToken(latestPurchase.getPurchaseToken())
						.setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
						.build();

				billingFlowParams = BillingFlowParams.newBuilder()
						.setProductDetailsParamsList(productDetailsParamsList)
						.setSubscriptionUpdateParams(subscriptionUpdateParams)
						.build();
			} else {
				billingFlowParams = BillingFlowParams.newBuilder()
						.setProductDetailsParamsList(productDetailsParamsList)
						.build();
			}
			// OK only means the purchase screen was shown. The outcome arrives later in the
			// purchase listener.
			billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
				Logger.d(TAG, "launchPurchaseFlow success");
			} else {

				Logger.d(TAG, "launchPurchaseFlow error with code: " + billingResult.getResponseCode());

				if (eventHandler != null) {
					eventHandler.onBillingError(billingResult.getResponseCode());
					removeEventHandler();
				}
			}

		}else{

			Logger.d(TAG, "launchPurchaseFlow error -> products not found");

			if (eventHandler != null){
				eventHandler.onBillingError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
				removeEventHandler();
			}

		}
	}

	/**
	 * Callbacks for the caller of launchPurchaseFlow. onBillingError receives a billing response
	 * code.
	 */
	public interface IGoogleBillingHandler{
		void onBillingError(int errorCode);

		void onProductPurchased(@NonNull String productID);
	}

	public void sendPurchaseToServer(Purchase purchase, boolean isRestore) {
		Logger.d(TAG, "sendPurchaseToServer -> purchase: " + purchase.toString() + ", isRestore: " + isRestore);

		// Guests return before anything is stored locally or sent.
		if (App.getApp().isGuest())
			return;

		// When a purchase lists several products, the last one is used. For example, ["a", "b"]
		// gives "b".
		String productId = "";
		List<String> products = purchase.getProducts();
		int numberPurchaseEventsFound = products.size();
		if(numberPurchaseEventsFound > 0){
			productId = products.get(numberPurchaseEventsFound - 1);
		}

		// An empty product ID leaves the stored subscription ID unchanged.
		if (!TextUtils.isEmpty(productId)) {
			App.getApp().getSharedPreferences()
					.edit()
					.putString("sp_android_subscription_id", productId)
					.apply();
		}

		// A server that already shows an active purchase is not updated again, unless the purchase
		// is an upgrade.
		if (isPurchaseStatusOnServerActivated() && !isUpgradeSubscription) {
			Logger.d(TAG, "sendPurchaseToServer -> isPurchaseStatusOnServerActivated: true");
			return;
		}

		// The expiry starts from the purchase time in milliseconds, placed in a calendar in the
		// default time zone.
		long purchaseTimeInMS = purchase.getPurchaseTime();
		Date date = new Date(purchaseTimeInMS);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		if(!TextUtils.isEmpty(productId)){

			if (firebaseProductsIDs == null) {
				Logger.d(TAG, "sendPurchaseToServer -> firebaseProductsIDs is NULL");
				firebaseProductsIDs = new GoogleBillingProductsModel();
			}

			// The month test runs first, so an ID that matches both month and year gets one month.
			// An ID that matches neither keeps the purchase time itself as its expiry.
			if(GoogleBillingProductsModel.isContainMonth(productId) || firebaseProductsIDs.isMonthlyProductId(productId)){
				calendar.add(Calendar.MONTH, 1);
			}else if (GoogleBillingProductsModel.isContainYear(productId) || firebaseProductsIDs.isYearlyProductId(productId)) {
				calendar.add(Calendar.YEAR, 1);
			}

			// Integer division drops the milliseconds. For example, 1,000,500 ms becomes 1000 s.
			long expireInSec = calendar.getTimeInMillis() / 1000;

			String json = "{\"android_subscription_expire_date\": " + expireInSec + ", \"android_subscription\": true}";

			Logger.d(TAG, "sendPurchaseToServer -> json: " + json);

			try {
				String s = encryptForAES(json);
				// The encoded payload goes to the server cache with the restore flag, the product
				// ID and false.
				App.dataFromServerPrecache.updateIAPPurchaseOnServer(s, isRestore, productId, false);
			} catch (Exception e) {
				Logger.e(TAG, "sendPurchaseToServer -> encryptForAES exception: ", e);
				e.printStackTrace();
			}
		}else{
			// Reached only when the purchase gave no product ID, so nothing is sent.
			Logger.d(TAG, "sendPurchaseToServer firebaseProductsIDs: " + firebaseProductsIDs + ", productId: " + productId);
		}
	}

	/**
	 * Returns the UTF-8 bytes of the JSON as Base64 on a single line, because NO_WRAP adds no line
	 * breaks.
	 */
	public String encryptForAES(final String json)
			throws NoSuchPaddingException, NoSuchAlgorithmException,
			InvalidAlgorithmParameterException, InvalidKeyException,

			IllegalBlockSizeException, BadPaddingException {
		return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/**
	 * Either ID may be null and is then left out. If both are null, no query is made.
	 */
	public void loadSubscriptionsProducts(@Nullable String monthSKU, @Nullable String yearSKU) {
		Logger.d(TAG, "loadSubscriptionsProducts monthly id: " + monthSKU +
					  " yearly id: " + yearSKU);

		ArrayList<QueryProductDetailsParams.Product> skuSubscriptionsList = new ArrayList<>();

		if(monthSKU != null){
			skuSubscriptionsList.add(QueryProductDetailsParams.Product.newBuilder()
					.setProductId(monthSKU)
					.setProductType(BillingClient.ProductType.SUBS)
					.build()
			);
		}

		if(yearSKU != null){
			skuSubscriptionsList.add(QueryProductDetailsParams.Product.newBuilder()
					.setProductId(yearSKU)
					.setProductType(BillingClient.ProductType.SUBS)
					.build()
			);
		}

		if(!skuSubscriptionsList.isEmpty()){
			loadProducts(QueryProductDetailsParams.newBuilder()
					.setProductList(skuSubscriptionsList)
					.build());
		}else{
			Logger.d(TAG, "loadSubscriptionsProducts products list is EMPTY");
		}

	}

	/**
	 * The list must not be null. Each ID is queried as a subscription in a single request.
	 */
	public void loadStrengthSubscriptionsProducts(List<String> subscriptionsIds) {
		if (!subscriptionsIds.isEmpty()) {
			ArrayList<QueryProductDetailsParams.Product> skuSubscriptionsList = new ArrayList<>();
			for (String subscriptionId : subscriptionsIds) {
				skuSubscriptionsList.add(QueryProductDetailsParams.Product.newBuilder()
						.setProductId(subscriptionId)
						.setProductType(BillingClient.ProductType.SUBS)
						.build());
			}

			loadProducts(QueryProductDetailsParams.newBuilder()
					.setProductList(skuSubscriptionsList)
					.build());
		} else {
			Logger.d(TAG, "loadStrengthSubscriptionsProducts products list is EMPTY");

		}
	}

	/**
	 * A null ID skips the query. Otherwise one one-time product is queried.
	 */
	public void loadOnetimeProducts(@Nullable String onetimeID) {
		Logger.d(TAG, "loadOnetimeProducts product id: " + onetimeID);

		if(onetimeID != null){
			loadProducts(QueryProductDetailsParams.newBuilder()
					.setProductList(
							ImmutableList.of(
									QueryProductDetailsParams.Product.newBuilder()
											.setProductId(onetimeID)
											.setProductType(BillingClient.ProductType.INAPP)
											.build()
							)
					)
					.build()
			);
		}else {
			Logger.d(TAG, "loadOnetimeProducts productList is EMPTY");
		}
	}

	/**
	 * Reads the "ui" database once. Later changes in Firebase do not update the model.
	 */
	public void loadPlansFromFirebase() {

		Logger.d(TAG, "loadPlansFromFirebase");

		String firebaseUrl = NetworkConstants.createFirebaseUrl("ui", App.getApp().getSharedPreferences());

		NetworkConstants.getFirebaseDatabase(firebaseUrl).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

				DataSnapshot rootFirebaseElement   = dataSnapshot.child("pricing/tariff");
				DataSnapshot incentiveRootElement   = dataSnapshot.child("incentive_screen/plans");
				TariffModel tariffModel = rootFirebaseElement.getValue(TariffModel.class);
				PlanIncentive montlyIncentive = incentiveRootElement.child("monthly").getValue(PlanIncentive.class);
				PlanIncentive yearlyIncentive = incentiveRootElement.child("annual").getValue(PlanIncentive.class);
				PlanIncentive onetimeIncentive = incentiveRootElement.child("onetime").getValue(PlanIncentive.class);

				// Any one of the tariff, monthly incentive or yearly incentive is enough to build
				// a model. A one-time incentive on its own is not.
				if (tariffModel != null || montlyIncentive != null || yearlyIncentive != null) {

					GoogleBillingProductsModel firebaseProducts = new GoogleBillingProductsModel();

					TariffListItemModel tariffListItemModel;
					if (tariffModel != null) {
						// Base one-time, monthly and yearly IDs are copied only for the tariff
						// items that are present.
						if(tariffModel.base != null) {
							TariffListModel baseTariff = tariffModel.base;
							tariffListItemModel = baseTariff.onetime;
							if(tariffListItemModel != null){
								firebaseProducts.base_iap_onetime_id = tariffListItemModel.android_iap_id;
							}
							tariffListItemModel = baseTariff.month;
							if(tariffListItemModel != null){
								firebaseProducts.base_iap_monthly_id = tariffListItemModel.android_iap_id;
							}
							tariffListItemModel = baseTariff.year;
							if(tariffListItemModel != null){
								firebaseProducts.base_iap_yearly_id = tariffListItemModel.android_iap_id;
							}
						}

						// Trainee limits and the indi, pro and business IDs are filled only when
						// the pro_vs_business node is present.
						DataSnapshot rootFirebaseElementProVSBusiness = dataSnapshot.child("pricing/pro_vs_business");

						ProVsBusinessModel proVsBusiness = rootFirebaseElementProVSBusiness.getValue(ProVsBusinessModel.class);
						if (proVsBusiness != null) {
							firebaseProducts.trainee_limit_pro = proVsBusiness.pro.clients_count;
							firebaseProducts.trainee_limit_business = proVsBusiness.business.clients_count;

							// Each of the three groups is filled only when its node exists, and
							// each ID only when it is not null.
							if (tariffModel.indi != null) {
								TariffListModel indiTariffModel = tariffModel.indi;
								if (indiTariffModel.month.android_iap_id != null) {
									firebaseProducts.indi_iap_monthly_id = indiTariffModel.month.android_iap_id;
								}
								if (indiTariffModel.year.android_iap_id != null) {
									firebaseProducts.indi_iap_yearly_id = indiTariffModel.year.android_iap_id;
								}
							}
							if (tariffModel.pro.pro != null) {
								TariffProModel proTariffModel = tariffModel.pro;
								TariffListModel proTariffListModel = proTariffModel.pro;
								if (proTariffListModel.month.android_iap_id != null) {
									firebaseProducts.pro_iap_monthly_id = proTariffListModel.month.android_iap_id;
								}
								if (proTariffListModel.year.android_iap_id != null) {
									firebaseProducts.pro_iap_yearly_id = proTariffListModel.year.android_iap_id;
								}
							}
							if (tariffModel.pro.business != null) {
								TariffProModel proTariffModel = tariffModel.pro;
								TariffListModel businessTariffListModel = proTariffModel.business;
								if (businessTariffListModel.month.android_iap_id != null) {
									firebaseProducts.business_iap_monthly_id = businessTariffListModel.month.android_iap_id;
								}
								if (businessTariffListModel.year.android_iap_id != null) {
									firebaseProducts.business_iap_yearly_id = businessTariffListModel.year.android_iap_id;
								}
							}
						}
					}

					// Each incentive provides both a discounted and a regular product ID.
					if(montlyIncentive != null){
						firebaseProducts.incentive_discount_iap_monthly_id = montlyIncentive.getAndroid_discount_product_id();
						firebaseProducts.incentive_regular_iap_monthly_id = montlyIncentive.getAndroid_product_id();
					}

					if(yearlyIncentive != null){
						firebaseProducts.incentive_discount_iap_yearly_id = yearlyIncentive.getAndroid_discount_product_id();
						firebaseProducts.incentive_regular_iap_yearly_id = yearlyIncentive.getAndroid_product_id();
					}

					if(onetimeIncentive != null){
						firebaseProducts.incentive_discount_iap_onetime_id = onetimeIncentive.getAndroid_discount_product_id();
						firebaseProducts.incentive_regular_iap_onetime_id = onetimeIncentive.getAndroid_product_id();
					}

					// The model replaces the stored IDs even if some fields were left unset.
					productsIdsLoadedFromFirebase(firebaseProducts);

				} else {
					// None of the three required nodes were found, so the previous IDs stay
					// unchanged.
					Logger.d(TAG, "loadPlansFromFirebase error -> data did not loaded from Firebase by path: " + firebaseUrl);
				}
			}

			@Override
			public void onCancelled(@NonNull DatabaseError error) {
				// Cancellation is logged only. The product IDs stay null until a later call to
				// loadPlansFromFirebase succeeds.
				Logger.e(TAG, "loadPlansFromFirebase mEnglishFirebaseDatabase.addListenerForSingleValueEvent onCancelled with error", error.toException());
			}
		});
	}

	/**
	 * May return null when no flow is active or after an error has cleared the handler.
	 */
	public IGoogleBillingHandler getEventHandler() {
		return eventHandler;
	}

	/**
	 * Resets the upgrade flag as well, so a later purchase flow starts as a plain purchase unless
	 * the flag is set again.
	 */
	public void removeEventHandler() {
		GoogleBilling.isUpgradeSubscription = false;
		eventHandler = null;
	}
}
