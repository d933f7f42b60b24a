/*
 * Declares the dialogs a presenter may ask a fragment screen to show. They range from a bare
 * titled message up to a dialog that wraps a caller-supplied input view.
 */
package za.co.immedia.alchemy.ui.base.interfaces;

import android.content.DialogInterface;
import android.view.View;

/**
 * What a presenter may ask of any fragment screen: message and input dialogs.
 */
public interface BaseFragmentView {

    void showMessage(String titleRes, String messageRes, DialogInterface.OnClickListener ok_listener,
                     DialogInterface.OnClickListener cancel_listener, String positive_text, String negative_text);

    void showMessage(String titleRes, String messageRes, DialogInterface.OnClickListener ok_listener, String positive_text);

    /**
     * The shortest form passes no listeners and no button text, so any buttons shown are up to the
     * implementing fragment.
     */
    void showMessage(String titleRes, String messageRes);

    void showInputDialog(String title, String message, DialogInterface.OnClickListener ok_listener,
                         String positive_text, View customView);
}
