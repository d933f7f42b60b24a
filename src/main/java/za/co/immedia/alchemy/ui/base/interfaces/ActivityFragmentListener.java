/*
 * A single callback through which a fragment hears the host's back press.
 */
package za.co.immedia.alchemy.ui.base.interfaces;

/**
 * Calls the host activity passes on to its fragments.
 */
public interface ActivityFragmentListener {

    void onBackPressed();
}
