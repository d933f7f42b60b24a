/*
 * Every method takes at most one id; the listener that receives results is held by the
 * implementing interactor, not passed in.
 */
package za.co.immedia.alchemy.interactors.interfaces;

/**
 * Fetches the businesses of one category and likes or unlikes a business; results go to the
 * interactor's listener.
 */
public interface SDListingsInteractor {
    void fetchBusinesses(String categoryId);

    void likeBusiness(String businessId);

    void unlikeBusiness(String businessId);

    void onDetach();
}
