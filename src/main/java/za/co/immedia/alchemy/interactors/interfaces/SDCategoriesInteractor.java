/*
 * The fetch takes no arguments, so the listener and any pending request live in the
 * implementation.
 */
package za.co.immedia.alchemy.interactors.interfaces;

/**
 * Fetches the service directory's categories; the result goes to the interactor's listener.
 */
public interface SDCategoriesInteractor {
    void fetchServiceDirectoryCategories();

    void onDetach();
}
