/*
 * Yes/no dialog whose texts travel in the fragment arguments set by newInstance, with the choices
 * going to a listener set separately. onCreateDialog reads the arguments back, adds a checkbox as
 * the dialog's custom view, and forwards toggles and button taps to the listener when one is set.
 */
package za.co.immedia.alchemy.ui.video;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with a yes/no choice and a "don't show again" box, each reported to the listener.
 */
public class CustomMessageDialogFragment extends DialogFragment {

    /**
     * onCheckChanged fires on every toggle, independently of which button is pressed later.
     */
    public interface CustomMessageListener {
        void onPositive();

        void onNegative();

        void onCheckChanged(boolean isChecked);
    }

    /**
     * Bundle keys shared by newInstance and onCreateDialog.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";
    private static final String CHECKBOX = "checkbox";

    /**
     * Not saved with the arguments, so a recreated fragment has none until it is set again; while
     * null, every callback is skipped.
     */
    private CustomMessageListener mListener;

    /**
     * Arguments, unlike constructor parameters, are restored when the system recreates the
     * fragment.
     */
    public static CustomMessageDialogFragment newInstance(String title, String message, String positive,
                                                          String negative, String checkboxMessage) {
        CustomMessageDialogFragment fragment = new CustomMessageDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(POSITIVE, positive);
        args.putString(NEGATIVE, negative);
        args.putString(CHECKBOX, checkboxMessage);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCustomMessageListener(CustomMessageListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, as happens if newInstance was
        // bypassed.
        Bundle args = requireArguments();
        CheckBox checkBox = new CheckBox(requireContext());
        checkBox.setText(args.getString(CHECKBOX));
        checkBox.setOnCheckedChangeListener((view, isChecked) -> {
            if (mListener != null) mListener.onCheckChanged(isChecked);
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setView(checkBox)
                .setPositiveButton(args.getString(POSITIVE), (dialog, which) -> {
                    if (mListener != null) mListener.onPositive();
                })
                .setNegativeButton(args.getString(NEGATIVE), (dialog, which) -> {
                    if (mListener != null) mListener.onNegative();
                })
                .create();
    }
}
