/*
 * Each call takes only a business id, so the listener and any request state live in the
 * implementing interactor.
 */
package za.co.immedia.alchemy.interactors.interfaces;

/**
 * Likes or unlikes one business; results go to the interactor's listener.
 */
public interface SDBusinessDetailInteractor {
    void likeBusiness(String businessId);

    void unlikeBusiness(String businessId);

    void onDetach();
}
