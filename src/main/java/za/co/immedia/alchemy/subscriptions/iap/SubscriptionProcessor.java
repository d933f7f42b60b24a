/*
 * Drives Google Play Billing for subscriptions. initialize fetches subscription metadata from the
 * backend, keeps the SKUs whose status is active in PRODUCT_IDS, then builds a BillingClient and
 * connects. Connection and query results reach the Listener on the UI thread.
 * retrieveSubscriptions loads details for PRODUCT_IDS, checkActiveSubscriptions finds the first
 * purchased matching subscription and attaches its details, and a purchase started by
 * launchBillingFlow reports back through onPurchasesUpdated. A purchase that
 * checkActiveSubscriptions finds unacknowledged is acknowledged, and its receipt is then posted to
 * the backend.
 */
package za.co.immedia.alchemy.subscriptions.iap;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.remote.api.factory.SubscriptionsApiCallFactory;
import za.co.immedia.alchemy.remote.dto.SubscriptionReceiptDto;
import za.co.immedia.alchemy.remote.exception.ApiException;
import za.co.immedia.alchemy.remote.misc.ApiCallback;
import za.co.immedia.alchemy.remote.misc.NoResponseBodyApiCallback;
import za.co.immedia.alchemy.remote.model.SubscriptionMetadata;
import za.co.immedia.alchemy.subscriptions.iap.exceptions.NoSubscriptionsException;
import za.co.immedia.alchemy.subscriptions.iap.exceptions.SubscriptionProcessorException;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.ThreadUtil;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.helperkit.helper.AppHelper;

public final class SubscriptionProcessor implements PurchasesUpdatedListener {

    /**
     * Static, so each metadata fetch replaces it for every instance; while it is empty,
     * isPurchased rejects every purchase.
     */
    private static final List<String> PRODUCT_IDS = new ArrayList<>();

    private final Activity activity;
    private final Listener listener;

    /**
     * Set as soon as the metadata request is issued, so later initialize calls return early
     * whether or not that request succeeded; stop clears it.
     */
    private boolean initialized;

    /**
     * Stays null until the metadata request succeeds, and stop sets it back to null.
     */
    private BillingClient billingClient;

    public SubscriptionProcessor(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void initialize() {
        FileLog.d("initialize() - Initializing subscription processor");
        if (initialized) {
            FileLog.d("initialize() - Subscription processor is already initialized");
            return;
        }
        // Asynchronous: billing setup happens only later, in the success callback.
        getMetadata();
        initialized = true;
    }

    private void getMetadata() {
        SubscriptionsApiCallFactory.getSubscriptionsMetadata(
                TenantConfigurationHelper.getInstance().getTenantId(),
                new ApiCallback<List<SubscriptionMetadata>>() {
                    @Override
                    public void onSuccess(List<SubscriptionMetadata> data) {
                        PRODUCT_IDS.clear();
                        for (SubscriptionMetadata m : data) {
                            // Status is compared without case. Example: [{sku a, "Active"}, {sku
                            // b, "expired"}] leaves PRODUCT_IDS = [a].
                            if ("active".equalsIgnoreCase(m.getStatus())) {
                                PRODUCT_IDS.add(m.getSku());
                            }
                        }
                        // Connecting only after the list is rebuilt means the first queries use
                        // the fresh SKUs.
                        connectToGooglePlay();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // On failure nothing further happens: no client is built, the query
                        // methods return early, and no Listener callback follows.
                        FileLog.e(exception);
                    }
                });
    }

    private void connectToGooglePlay() {
        // The billing library requires enablePendingPurchases, and setListener(this) routes
        // purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingClientResponse) {
                // onConnected is sent for every response code, including errors, which are only
                // logged, so a failed setup still leads to a subscription query.
                initialized = true;
                FileLog.d("onBillingSetupFinished() - Response Code: " + billingClientResponse.getResponseCode() + " Debug Message: " + billingClientResponse.getDebugMessage());
                ThreadUtil.runOnUiThread(listener::onConnected);
            }

            @Override
            public void onBillingServiceDisconnected() {
                FileLog.d("Service disconnected");
                // No reconnection is attempted here.
                ThreadUtil.runOnUiThread(listener::onDisconnected);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // ITEM_ALREADY_OWNED also counts as purchased, so buying an owned subscription reports
        // true. Every other code, USER_CANCELED included, reports false; the purchases list is not
        // read, and this listener call is not moved to the UI thread.
        boolean isPurchased = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
        FileLog.d("onPurchasesUpdated() -  Subscribed: " + isPurchased + " Response Code: " + billingResult.getResponseCode() + " Debug Message: " + billingResult.getDebugMessage());
        listener.onPurchaseResult(isPurchased);
    }

    private void ensureInitialized() throws SubscriptionProcessorException {
        if (!initialized) {
            return;
        }

        // initialize returns at its early check whenever this branch runs, so callers still test
        // billingClient themselves, as the query methods below do.
        if (billingClient!=null&& billingClient.isReady()) {
            initialize();
        }
    }

    /**
     * Retrieve all available subscriptions for the current user
     */
    public void retrieveSubscriptions() {
        ensureInitialized();
        // Null before metadata has arrived or after stop; the method returns without any listener
        // call.
        if (billingClient == null) {
            return;
        }
        SkuDetailsParams params = buildSkuDetailsParams(PRODUCT_IDS);
        billingClient.querySkuDetailsAsync(params, (billingClientResponse, skuDetailsList) -> {
            // Codes with no case, such as BILLING_UNAVAILABLE or ERROR, produce no listener call.
            switch (billingClientResponse.getResponseCode()) {
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: {
                    ThreadUtil.runOnUiThread(() ->
                            listener.onAvailableSubscriptionsLoadFailed(new NoSubscriptionsException("Service Disconnected")));
                    break;
                }
                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT: {
                    ThreadUtil.runOnUiThread(() ->
                            listener.onAvailableSubscriptionsLoadFailed(new NoSubscriptionsException("Service Timeout")));
                    break;
                }
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: {
                    ThreadUtil.runOnUiThread(() ->
                            listener.onAvailableSubscriptionsLoadFailed(new NoSubscriptionsException("Service Unavailable")));
                    break;
                }
                case BillingClient.BillingResponseCode.OK: {
                    // A null list and an empty list fail with different messages; return leaves
                    // only this callback.
                    if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                        String message = skuDetailsList != null ? "Retrieved empty subscription list"
                                : "Unable to retrieve subscriptions";
                        ThreadUtil.runOnUiThread(() ->
                                listener.onAvailableSubscriptionsLoadFailed(new NoSubscriptionsException(message)));
                        return;
                    }
                    FileLog.d("retrieveSubscriptions() - retrieved {} subscriptions", skuDetailsList.size());
                    ThreadUtil.runOnUiThread(() ->
                            listener.onAvailableSubscriptionsLoaded(skuDetailsList));
                }
            }
        });
    }

    /**
     * Every id is queried as a subscription SKU.
     */
    private SkuDetailsParams buildSkuDetailsParams(List<String> productIds){
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        return params.setSkusList(productIds)
                .setType(BillingClient.SkuType.SUBS)
                .build();
    }

    public void launchBillingFlow(SkuDetails skuDetails){
        ensureInitialized();
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedProfileId(AppHelper.getInstance().getApplicationUser(activity).id)
                .setObfuscatedAccountId(TenantConfigurationHelper.getInstance().getTenantId())
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    public void checkActiveSubscriptions() {
        ensureInitialized();
        if (billingClient == null) {
            return;
        }

        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingClientResponse, purchasesList) -> {
            List<ActiveSubscription> newSubscriptions = new ArrayList<>();
            List<String> skus = new ArrayList<>();
            // Because of the break below, only purchases checked up to the first match go through
            // isPurchased, so only those can be acknowledged.
            for (Purchase purchase : purchasesList) {
                if(!isPurchased(purchase)){
                    continue;
                }
                // Set subscription for further processing
                PurchaseOriginalJson purchaseOriginalJson = GsonFactory.getInstance().fromJson(purchase.getOriginalJson(), PurchaseOriginalJson.class);
                ActiveSubscription activeSubscription = new ActiveSubscription();
                activeSubscription.setPurchaseOriginalJson(purchaseOriginalJson);
                newSubscriptions.add(activeSubscription);

                // Add sku
                skus.add(purchaseOriginalJson.getProductId());

                // Only the first active purchase is used
                break;
            }

            // No purchase matched PRODUCT_IDS in the PURCHASED state.
            if (skus.isEmpty()) {
                ThreadUtil.runOnUiThread(listener::onActiveSubscriptionsLoadFailed);
                return;
            }

            SkuDetailsParams params = buildSkuDetailsParams(skus);
            this.billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                // 0 is BillingResponseCode.OK. On any other code or an empty result, the callback
                // ends without notifying the listener.
                if (billingResult.getResponseCode() != 0 || skuDetailsList == null || skuDetailsList.isEmpty()) {
                    return;
                }
                for (SkuDetails skuDetails : skuDetailsList) {
                    for (ActiveSubscription activeSubscription : newSubscriptions) {
                        // A subscription whose getId matches no SKU keeps no details but is still
                        // passed on.
                        if (skuDetails.getSku().equals(activeSubscription.getId())) {
                            activeSubscription.setSkuDetails(skuDetails);
                            break;
                        }
                    }
                }
                ThreadUtil.runOnUiThread(() ->
                        listener.onActiveSubscriptionsLoaded(newSubscriptions));
            });
        });
    }

    /**
     * Check if purchase was successful
     */
    private boolean isPurchased(Purchase purchase) {
        // Accepts only purchases that hold a SKU from PRODUCT_IDS and are in the PURCHASED state,
        // so PENDING returns false. Acknowledgement runs asynchronously and does not change the
        // result: an unacknowledged purchase returns true at once.
        FileLog.d("checkPurchase() - Checking purchase status");
        if (!purchaseContainsAnyProductIds(purchase)) {
            return false;
        }
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Unacknowledged purchases are acknowledged, then their receipt is sent
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    FileLog.d("onAcknowledgePurchaseResponse() -  Response Code: " + billingResult.getResponseCode() + " Debug Message: " + billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The receipt is sent only after a successful acknowledgement, so
                        // purchases that were already acknowledged send none from here.
                        sendReceipt(purchase);
                    }
                });
            }
            return true;
        } else {
            return false;
        }
    }

    private void sendReceipt(Purchase purchase) {
        FileLog.d("Sending subscription purchase receipt");
        PurchaseOriginalJson purchaseOriginalJson =
                GsonFactory.getInstance().fromJson(purchase.getOriginalJson(), PurchaseOriginalJson.class);

        String tenantId = TenantConfigurationHelper.getInstance().getTenantId();
        SubscriptionReceiptDto subscriptionReceiptDto = new SubscriptionReceiptDto();
        subscriptionReceiptDto.setOrderId(purchase.getOrderId());
        subscriptionReceiptDto.setPackageName("com.example.app");
        subscriptionReceiptDto.setProductId(purchaseOriginalJson.getProductId());
        subscriptionReceiptDto.setPurchaseTime(purchase.getPurchaseTime());
        subscriptionReceiptDto.setPurchaseToken(purchase.getPurchaseToken());
        subscriptionReceiptDto.setPurchaseState(purchase.getPurchaseState());
        subscriptionReceiptDto.setAutoRenewing(purchase.isAutoRenewing());
        // True because this method runs only after acknowledgement returned OK.
        subscriptionReceiptDto.setAcknowledged(true);
        SubscriptionsApiCallFactory.sendReceipt(tenantId, subscriptionReceiptDto,
                new NoResponseBodyApiCallback() {
                    @Override
                    public void onSuccess() {
                        FileLog.d("Subscription purchase receipt sent successfully");
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        FileLog.e("Unable to send subscription purchase receipt: {}", exception.getMessage(), exception);
                    }
                });
    }

    private boolean purchaseContainsAnyProductIds(Purchase purchase) {
        for (String productId : PRODUCT_IDS) {
            // One shared SKU is enough: a purchase with SKUs [x, a] matches PRODUCT_IDS = [a].
            if (purchase.getSkus().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    public void stop() {
        FileLog.d("Stopping subscription processor");
        // When the client exists but is not ready, nothing is reset. After a reset, initialize
        // runs in full again and refetches metadata.
        if (billingClient!=null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
            initialized = false;
        }
    }

    /**
     * A concrete class with no-op defaults, so users override only the callbacks they need.
     */
    public static class Listener {

        public void onConnected() {};

        public void onDisconnected() {};

        public void onAvailableSubscriptionsLoaded(List<SkuDetails> skuDetails) {

        }

        public void onAvailableSubscriptionsLoadFailed(NoSubscriptionsException exception) {

        }

        public void onActiveSubscriptionsLoaded(List<ActiveSubscription> subscriptions) {

        }

        public void onActiveSubscriptionsLoadFailed() {};

        public void onPurchaseResult(final boolean isPurchased){};
    }
}
