/*
 * Callback delivering the loaded dial board entries, or the error that stopped the load.
 */
package za.co.immedia.alchemy.ui.contact.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.dialboard.DialBoardItem;

/**
 * Result of loading the tenant's dial board.
 */
public interface DialBoardOnFinishedListener {

    void onSuccess(List<DialBoardItem> items);

    void onError(Throwable e);
}
