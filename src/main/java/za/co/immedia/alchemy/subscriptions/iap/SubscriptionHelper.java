/*
 * Keeps one process-wide instance that owns a SubscriptionProcessor and caches the user's active
 * store subscriptions. Building the instance starts the processor, and its listener chains the
 * steps: on connect it loads the available subscriptions, after they load it checks active
 * purchases, and each end of the chain calls the static init listener. Those ends are a
 * disconnect, either load failure, or active subscriptions loaded. isSubscribed answers from the
 * cached list and otherwise from the current user record.
 */
package za.co.immedia.alchemy.subscriptions.iap;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.subscriptions.iap.exceptions.NoSubscriptionsException;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.helperkit.helper.AppHelper;

/**
 * <p>Helper class for handling subscriptions.</p>
 * <p>{@link SubscriptionHelper#init(Activity, OnSubscriptionsInitListener)} sets the listener that is
 * notified once subscriptions have been initialized.</p>
 */
public class SubscriptionHelper {

    // Single shared instance
    private static volatile SubscriptionHelper instance = null;
    /**
     * Static, so a second init call replaces the listener even though the instance and its
     * processor are built only once.
     */
    private static OnSubscriptionsInitListener onSubscriptionsInitListener;

    /**
     * Written only by setActiveSubscriptions. It stays empty until the billing chain completes,
     * and until then isSubscribed depends on the user record.
     */
    private final List<ActiveSubscription> activeSubscriptions = new ArrayList<>();
    private final SubscriptionProcessor subscriptionProcessor;

    public SubscriptionHelper(Activity activity) {
        // Direct construction is refused once the singleton exists.
        if(instance != null){
            throw new RuntimeException("Use getInstance() instead!");
        }
        this.subscriptionProcessor = new SubscriptionProcessor(activity, new SubscriptionProcessor.Listener() {
            @Override
            public void onConnected() {
                subscriptionProcessor.retrieveSubscriptions();
            }

            @Override
            public void onDisconnected() {
                if (onSubscriptionsInitListener != null) {
                    onSubscriptionsInitListener.onSubscriptionsInitComplete();
                }
            }

            @Override
            public void onAvailableSubscriptionsLoaded(List<SkuDetails> productDetails) {
                // The product details are not kept; they only trigger the active-purchase check.
                subscriptionProcessor.checkActiveSubscriptions();
            }

            @Override
            public void onAvailableSubscriptionsLoadFailed(NoSubscriptionsException e) {
                if (onSubscriptionsInitListener != null) {
                    onSubscriptionsInitListener.onSubscriptionsInitComplete();
                }
            }

            @Override
            public void onActiveSubscriptionsLoaded(List<ActiveSubscription> subscriptions) {
                // Replaces the cache before the init listener runs, so the listener already sees
                // the new isSubscribed result.
                setActiveSubscriptions(subscriptions);
                if (onSubscriptionsInitListener != null) {
                    onSubscriptionsInitListener.onSubscriptionsInitComplete();
                }
            }

            @Override
            public void onActiveSubscriptionsLoadFailed() {
                if (onSubscriptionsInitListener != null) {
                    onSubscriptionsInitListener.onSubscriptionsInitComplete();
                }
            }
        });
        this.subscriptionProcessor.initialize();
    }

    // Singleton design pattern, guaranteeing only one instance
    public static SubscriptionHelper getInstance(Activity activity) {
        // Double-checked locking on a volatile field; the activity is used only on the first call,
        // and later calls return the instance tied to that first activity.
        if (instance == null) {
            synchronized (SubscriptionHelper.class) {
                if (instance == null) {
                    instance = new SubscriptionHelper(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Sets the init listener and creates the instance, which initializes the Google Play Billing library.
     */
    public static void init(Activity activity, OnSubscriptionsInitListener listener) {
        FileLog.d("Initializing SubscriptionHelper");
        onSubscriptionsInitListener = listener;
        getInstance(activity);
    }

    /**
     * Check if user is subscribed
     */
    public static void checkSubscription(final Activity activity, OnCheckSubscriptionListener callback) {
        // Answers at once from the current state, so before billing completes the answer comes
        // only from the user record; callback must not be null.
        callback.onSubscriptionChecked(getInstance(activity).isSubscribed());
    }

    /**
     * Check if user is subscribed
     *
     * @return boolean value to indicate if user is subscribed
     */
    public boolean isSubscribed() {
        // Example: no active store subscription, but a UserResponse whose subscriptions list has
        // one entry, returns true; a user object of any other type returns false.
        if (!activeSubscriptions.isEmpty()) {
            return true;
        }
        Object instance = AppHelper.getInstance().getUserInstance();
        if (instance instanceof UserResponse) {
            UserResponse userResponse = (UserResponse) instance;
            return userResponse.subscriptions != null && !userResponse.subscriptions.isEmpty();
        }
        return false;
    }

    /**
     * Set active subscriptions
     */
    public void setActiveSubscriptions(List<ActiveSubscription> subscriptions) {
        // Clear-then-add keeps the same list object; subscriptions must not be null.
        this.activeSubscriptions.clear();
        this.activeSubscriptions.addAll(subscriptions);
    }

    /**
     * Simple callback for notifying when subscriptions have been initialized
     */
    public interface OnSubscriptionsInitListener {
        void onSubscriptionsInitComplete();
    }
}
