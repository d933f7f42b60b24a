/*
 * onSuccess carries no value, only that the refresh finished; onError gets the failure.
 */
package za.co.immedia.alchemy.interactors.listeners;

public interface RefreshAccessTokenOnFinishedListener {
    void onSuccess();

    void onError(Throwable throwable);
}
