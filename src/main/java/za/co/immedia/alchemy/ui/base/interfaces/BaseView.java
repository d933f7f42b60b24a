package za.co.immedia.alchemy.ui.base.interfaces;

/**
 * Common parent of the presenter-facing screen interfaces.
 */
public interface BaseView {
}
