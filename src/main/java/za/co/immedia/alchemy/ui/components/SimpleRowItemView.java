/*
 * Builds a horizontal row in code. It reads android:src and android:text from the XML attributes,
 * adds an icon only when src is set, then adds a title that fills the remaining width. The row
 * gets 16dp padding on every side, a 56dp minimum height, and the theme's selectable background,
 * so it is clickable with feedback.
 */
package za.co.immedia.alchemy.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A clickable settings row: an optional icon (android:src) and a title (android:text), built in
 * code so it needs no layout of its own.
 */
public class SimpleRowItemView extends LinearLayout {

    protected final TextView titleView;

    public SimpleRowItemView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleRowItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        setMinimumHeight(dp(56));
        // The indices follow this array: 0 is src and 1 is text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        CharSequence title = a.getText(1);
        // getResourceId returns 0 when src is absent, which skips the icon.
        int icon = a.getResourceId(0, 0);
        a.recycle();
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            LayoutParams params = new LayoutParams(dp(24), dp(24));
            params.setMarginEnd(padding);
            addView(iconView, params);
        }
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setText(title);
        // Zero width with weight 1 lets the title take whatever width the icon and any later
        // children leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setClickable(true);
        setFocusable(true);
        TypedValue ripple = new TypedValue();
        // If the theme does not resolve selectableItemBackground, the row keeps no background and
        // shows no touch feedback.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            setBackgroundResource(ripple.resourceId);
        }
    }

    /**
     * Converts dp to whole pixels by rounding. For example, 16dp at density 2.0 gives 32px, and
     * 24dp at density 1.5 gives 36px.
     */
    protected int dp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
