/*
 * Builds and shows styled AlertDialogs and toasts, keeping the most recently shown dialog in
 * alertDialog so that dismissDialog can close it. Both dialog methods wrap the context in
 * R.style.StyledDialog and add a positive button, plus a negative one when hasCancel is set. A
 * button without a listener only dismisses its own dialog; one with a listener first calls
 * dismissDialog and then passes the click on. The input variant also places a caller-supplied view
 * in the dialog and shows nothing without a context, a title and a message.
 */
package za.co.immedia.alchemy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;

public class DialogHelper {

    private GeneralHelper generalHelper;
    /**
     * Replaced by each display call, so dismissDialog reaches only the newest dialog, not earlier
     * ones that may still be on screen.
     */
    private AlertDialog alertDialog;

    private void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Inject
    public DialogHelper(GeneralHelper generalHelper) {
        this.generalHelper = generalHelper;
    }

    public void displayDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, boolean hasCancel, String okText, String cancelText) {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.StyledDialog));
        builder.setTitle(title);
        builder.setMessage(message);

        if (okListener == null) {
            builder.setPositiveButton(okText, (dialog, which) -> dialog.dismiss());
        } else {
            builder.setPositiveButton(okText, (dialog, which) -> {

                // Dismissal is skipped when generalHelper.isRunning(context) is false, but the
                // listener still runs either way.
                if (generalHelper.isRunning(context)) {
                    dismissDialog();
                }

                okListener.onClick(dialog, which);
            });
        }

        if (hasCancel) {
            if (cancelListener == null) {
                builder.setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss());
            } else {
                builder.setNegativeButton(cancelText, (dialog, which) -> {

                    if (generalHelper.isRunning(context)) {
                        dismissDialog();
                    }

                    cancelListener.onClick(dialog, which);
                });
            }
        }

        setAlertDialog(builder.create());
        alertDialog.show();
    }

    /**
     * Does nothing before the first dialog is shown; afterwards it closes whichever dialog was
     * created last, which may not be the one whose button was clicked.
     */
    public void dismissDialog() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * A null context is ignored rather than passed to Toast.
     */
    public void displayToast(Context context, String message, int duration) {
        if (context != null) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public void displayInputDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, boolean hasCancel, String okText, String cancelText, View editText) {
        // An empty title or message, compared with equalsIgnoreCase(""), suppresses the dialog
        // entirely and no listener is called.
        if (context == null || title.equalsIgnoreCase("") || message.equalsIgnoreCase("")) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.StyledDialog));
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setView(editText);

        if (okListener == null) {
            builder.setPositiveButton(okText, (dialog, which) -> dialog.dismiss());
        } else {
            // Unlike displayDialog, this dismissal does not depend on generalHelper.isRunning.
            builder.setPositiveButton(okText, (dialog, which) -> {
                dismissDialog();
                okListener.onClick(dialog, which);
            });
        }


        if (hasCancel) {
            if (cancelListener == null) {
                builder.setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss());
            } else {
                builder.setNegativeButton(cancelText, (dialog, which) -> {
                    dismissDialog();
                    cancelListener.onClick(dialog, which);
                });
            }
        }

        setAlertDialog(builder.create());
        alertDialog.show();
    }
}
