/*
 * Gives bottom sheet dialogs a full-window height and an expanded start. Once the dialog is shown,
 * setupHeight finds the sheet container, sizes it from the window height and the system bar
 * heights, and expands it. While the dialog is not cancelable, a state callback forces any other
 * state back to expanded.
 */
package za.co.immedia.alchemy.ui.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.ui.DisplayUtil;

public abstract class FullScreenBottomSheetFragmentDialog extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet container and its behaviour are looked up only after showing, when the
        // dialog's content exists.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            setupHeight(bottomSheetDialog);
        });

        return dialog;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    protected void setupHeight(BottomSheetDialog bottomSheetDialog) {
        // Find the bottom sheet container
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // Retrieve its behaviour
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

        // Keep the sheet expanded while the dialog is not cancelable
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // isCancelable is read on each state change, so a later setCancelable call takes
                // effect without adding a new callback.
                if (!isCancelable() && newState != BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        if (layoutParams != null) {
            // Fill the window height, leaving room for the status bar when a navigation bar is present
            int realNavBarHeight = DisplayUtil.getNavigationBarHeight(getActivity());
            // The status bar height is subtracted only when a navigation bar is reported. With
            // window 2000, navigation bar 100 and status bar 60 the sheet is 1940 tall; with
            // navigation bar 0 it is 2000.
            int statusBarHeight = realNavBarHeight > 0 ? DisplayUtil.getStatusBarHeight(getActivity()) : realNavBarHeight;

            int fullHeight = DisplayUtil.getWindowHeight(getActivity());
            layoutParams.height = fullHeight - statusBarHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);

        // Without this the sheet would open at its peek height instead of fully expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
