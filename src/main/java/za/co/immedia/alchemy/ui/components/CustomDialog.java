/*
 * Shows a simple alert as a DialogFragment. The Builder writes the title, message, button texts
 * and listeners straight into a new CustomDialog, and show() finds the hosting FragmentActivity
 * and adds the fragment. onCreateDialog then turns the stored values into an AlertDialog. A button
 * exists only if its text was set, and each click goes through click(), so a missing listener is
 * tolerated.
 */
package za.co.immedia.alchemy.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's alert: a title, a message and up to two buttons, built with
 * {@code CustomDialog.newBuilder(activity)...show()}. A button closes the dialog after its
 * listener ran; the dismiss listener runs however the dialog goes.
 */
public class CustomDialog extends DialogFragment {

    /**
     * Receives the dialog fragment itself, not the DialogInterface that AlertDialog passes to its
     * own listeners.
     */
    public interface OnClickListener {
        void onClick(DialogFragment dialog);
    }

    /**
     * Takes no arguments, so anything the listener needs must be captured when it is created.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private static final String TAG = "CustomDialog";

    /**
     * Filled only by the Builder. A null title or message leaves that part empty, and a null
     * button text means no button.
     */
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private OnDismissListener dismissListener;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext() throws if the fragment is not attached to a context.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message);
        // The lambda calls click when the button is tapped, so the listener field is read at that
        // moment. A null listener still lets the button close the dialog.
        if (positiveText != null) builder.setPositiveButton(positiveText, (d, which) -> click(positiveListener));
        if (negativeText != null) builder.setNegativeButton(negativeText, (d, which) -> click(negativeListener));
        return builder.create();
    }

    private void click(OnClickListener listener) {
        if (listener != null) listener.onClick(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal handling runs before the listener.
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss();
    }

    /**
     * Each Builder owns one CustomDialog, created along with it. Every setter writes into that
     * instance and returns the builder for chaining.
     */
    public static class Builder {

        private final Context context;
        private final CustomDialog dialog = new CustomDialog();

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            return setTitle(context.getString(title));
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            return setMessage(context.getString(message));
        }

        /**
         * Without a listener the button is still added.
         */
        public Builder setPositiveButton(@StringRes int text) {
            return setPositiveButton(text, null);
        }

        public Builder setPositiveButton(@StringRes int text, OnClickListener listener) {
            dialog.positiveText = context.getString(text);
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text) {
            return setNegativeButton(text, null);
        }

        public Builder setNegativeButton(@StringRes int text, OnClickListener listener) {
            dialog.negativeText = context.getString(text);
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }

        /** Shows the dialog over the activity of the builder's context (which may wrap it). */
        public CustomDialog show() {
            Context activity = context;
            // Unwraps ContextWrapper layers until it reaches a FragmentActivity, for example a
            // themed wrapper around the activity. If none is found, the cast below throws
            // ClassCastException.
            while (!(activity instanceof FragmentActivity) && activity instanceof ContextWrapper) {
                activity = ((ContextWrapper) activity).getBaseContext();
            }
            // Commits the fragment transaction, and the dialog appears once it executes. Showing
            // after the activity has saved its state throws IllegalStateException.
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
            return dialog;
        }
    }
}
