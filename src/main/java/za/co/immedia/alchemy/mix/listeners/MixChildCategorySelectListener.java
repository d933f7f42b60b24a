/*
 * A single method that receives the whole Child model of the sub-category the user picked.
 */
package za.co.immedia.alchemy.mix.listeners;

import za.co.immedia.alchemy.remote.model.mix.Child;

/**
 * Callback for picking a sub-category in the mix category sheet.
 */
public interface MixChildCategorySelectListener {
    void onChildSelected(Child child);
}
