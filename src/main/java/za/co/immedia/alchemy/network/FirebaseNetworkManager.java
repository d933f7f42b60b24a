package za.co.immedia.alchemy.network;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import javax.inject.Provider;

import rx.Single;

/**
 * FirebaseNetworkManager exposes the API functions implemented by Firebase Messaging and SMS.
 */
public class FirebaseNetworkManager {
    /**
     * Supplies the instance on first use only; the result is cached in firebaseInstanceId below.
     */
    private Provider<FirebaseInstanceId> firebaseInstanceIdProvider;
    private FirebaseInstanceId firebaseInstanceId;
    private Provider<SmsRetrieverClient> smsRetrieverClientProvider;
    private SmsRetrieverClient smsRetrieverClient;

    /**
     * Takes providers rather than instances, so neither Firebase nor the SMS client is created
     * until a method below first needs it.
     */
    public FirebaseNetworkManager(Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
                           Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
        this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
        this.smsRetrieverClientProvider = smsRetrieverClientProvider;
    }

    public FirebaseInstanceId getFirebaseInstanceId() {
        // Lazily obtains the instance once and reuses it on every later call.
        if (firebaseInstanceId == null) {
            firebaseInstanceId = firebaseInstanceIdProvider.get();
        }

        return firebaseInstanceId;
    }

    public SmsRetrieverClient getSmsRetrieverClient() {
        // Lazily obtains the client once and reuses it on every later call.
        if (smsRetrieverClient == null) {
            smsRetrieverClient = smsRetrieverClientProvider.get();
        }

        return smsRetrieverClient;
    }

    /**
     * Get the FCM Token.
     *
     * @return RxJava {@link Single} that emits when the user has an FCM Token
     * else a {@link Throwable}.
     */
    public Single<String> getFCMToken() {
        // The Firebase task starts only when the Single is subscribed, and each subscription
        // starts a new request. The Single ends with either the token or the task's failure.
        return Single.create(subscriber -> {
            getFirebaseInstanceId().getInstanceId()
                    .addOnSuccessListener(instanceIdResult ->
                            subscriber.onSuccess(instanceIdResult.getToken()))
                    .addOnFailureListener(subscriber::onError);
        });
    }

    /**
     * Starts an SMS retriever.
     *
     * @return RxJava {@link Single} of Boolean that emits true if the startSmsRetriever call
     * succeeded, else a {@link Throwable}.
     */
    public Single<Boolean> startSMSListener() {
        // Each subscription calls startSmsRetriever again. Success is reported as true; false is
        // never emitted, so failure arrives only through onError.
        return Single.create(subscriber -> {
            getSmsRetrieverClient().startSmsRetriever()
                    .addOnSuccessListener(aVoid -> subscriber.onSuccess(true))
                    .addOnFailureListener(subscriber::onError);
        });
    }

    /**
     * Invalidate a FCM token.
     */
    public void deleteFCMToken() {
        // Runs synchronously on the caller's thread. An IOException is printed and not rethrown,
        // so callers cannot tell whether the token was removed.
        try {
            getFirebaseInstanceId().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
