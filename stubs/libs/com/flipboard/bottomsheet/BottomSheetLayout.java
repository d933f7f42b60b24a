// Stand-in for Flipboard bottomsheet's BottomSheetLayout: shows a sheet view over the lower half of its content, above a dimmed backdrop that dismisses it.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View backdrop;
    private View sheet;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSheetShowing() {
        return sheet != null;
    }

    public void showWithSheetView(View sheetView) {
        dismissSheet();
        backdrop = new View(getContext());
        backdrop.setBackgroundColor(0x80000000);
        backdrop.setOnClickListener(v -> dismissSheet());
        addView(backdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheet = sheetView;
        // Fixed at half the current height, no animation or dragging, unlike the library.
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, getHeight() / 2, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheet == null) return;
        removeView(backdrop);
        removeView(sheet);
        sheet = null;
    }
}
