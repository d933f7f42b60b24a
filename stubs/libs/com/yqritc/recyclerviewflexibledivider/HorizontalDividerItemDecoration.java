// Stand-in for yqritc RecyclerView-FlexibleDivider's HorizontalDividerItemDecoration: draws a coloured line between list items.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    /** Line thickness in pixels. */
    private static final int SIZE = 2;

    private final Paint paint = new Paint();
    private final int marginLeft;
    private final int marginRight;

    private HorizontalDividerItemDecoration(Builder builder) {
        // Without color(), this stays 0 and the line is transparent in this stub; the library then
        // draws the theme's listDivider drawable instead.
        paint.setColor(builder.color);
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    /** No line after the last item. */
    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent, state) ? 0 : SIZE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) continue;
            int top = child.getBottom() + Math.round(child.getTranslationY());
            canvas.drawRect(parent.getPaddingLeft() + marginLeft, top,
                    parent.getWidth() - parent.getPaddingRight() - marginRight, top + SIZE, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder marginResId(int leftMarginId, int rightMarginId) {
            marginLeft = context.getResources().getDimensionPixelSize(leftMarginId);
            marginRight = context.getResources().getDimensionPixelSize(rightMarginId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
