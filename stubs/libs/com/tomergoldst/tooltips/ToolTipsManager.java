// Stand-in for tomergoldst android-tooltips' ToolTipsManager: shows a tooltip as a rounded text bubble in its root view and removes it again.
package com.tomergoldst.tooltips;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ToolTipsManager {
    private final Map<View, TextView> shown = new HashMap<>();

    /**
     * This stub returns nothing, unlike the library, whose show returns the tooltip's view.
     */
    public void show(ToolTip tip) {
        if (shown.containsKey(tip.anchor)) return;
        TextView bubble = new TextView(tip.context);
        bubble.setText(tip.message);
        if (tip.textAppearance != 0) bubble.setTextAppearance(tip.textAppearance);
        bubble.setGravity(tip.gravity == 1 ? Gravity.START : tip.gravity == 2 ? Gravity.END : Gravity.CENTER);
        int pad = Math.round(8 * tip.context.getResources().getDisplayMetrics().density);
        bubble.setPadding(pad, pad, pad, pad);
        // Only a rounded rectangle is drawn; the library's bubble also has, by default, an arrow
        // pointing at the anchor.
        GradientDrawable background = new GradientDrawable();
        background.setColor(tip.backgroundColor);
        background.setCornerRadius(pad);
        bubble.setBackground(background);
        bubble.setOnClickListener(v -> findAndDismiss(tip.anchor));
        tip.root.addView(bubble, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shown.put(tip.anchor, bubble);
        // placed once laid out, when the bubble's size is known
        bubble.post(() -> place(tip, bubble));
    }

    private static void place(ToolTip tip, View bubble) {
        int[] anchorAt = new int[2];
        int[] rootAt = new int[2];
        tip.anchor.getLocationOnScreen(anchorAt);
        tip.root.getLocationOnScreen(rootAt);
        int left = anchorAt[0] - rootAt[0];
        int top = anchorAt[1] - rootAt[1];
        int w = bubble.getWidth();
        int h = bubble.getHeight();
        int aw = tip.anchor.getWidth();
        int ah = tip.anchor.getHeight();
        float x;
        float y;
        if (tip.position == 3 || tip.position == 4) {
            x = tip.position == 3 ? left - w : left + aw;
            y = top + (ah - h) / 2f;
        } else {
            x = tip.align == 1 ? left : tip.align == 2 ? left + aw - w : left + (aw - w) / 2f;
            y = tip.position == 1 ? top + ah : top - h;
        }
        bubble.setX(x);
        bubble.setY(y);
    }

    public void findAndDismiss(View anchorView) {
        View bubble = shown.remove(anchorView);
        if (bubble != null && bubble.getParent() != null) ((ViewGroup) bubble.getParent()).removeView(bubble);
    }
}
