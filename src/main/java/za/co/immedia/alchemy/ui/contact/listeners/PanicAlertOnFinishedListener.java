/*
 * Callback with the raw Retrofit response of a bodiless request, or the error it failed with.
 */
package za.co.immedia.alchemy.ui.contact.listeners;

import retrofit.client.Response;

/**
 * Result of a request that answers with no body: the panic alert, and the resent email and
 * device verifications.
 */
public interface PanicAlertOnFinishedListener {

    void onSuccess(Response response);

    void onError(Throwable error);
}
