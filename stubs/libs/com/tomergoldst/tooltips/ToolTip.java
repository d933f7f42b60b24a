// Stand-in for tomergoldst android-tooltips' ToolTip: the text, look and place of a bubble beside an anchor view.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {
    final Context context;
    final View anchor;
    final ViewGroup root;
    final String message;
    /** 0 above the anchor, 1 below, 3 to its left, 4 to its right. */
    final int position;
    /** Above or below: 0 centred on the anchor, 1 on its left edge, 2 on its right edge. */
    final int align;
    /** Text: 0 centred, 1 left, 2 right. */
    final int gravity;
    final int backgroundColor;
    final int textAppearance;

    private ToolTip(Builder b) {
        context = b.context;
        anchor = b.anchor;
        root = b.root;
        message = b.message;
        position = b.position;
        align = b.align;
        gravity = b.gravity;
        backgroundColor = b.backgroundColor;
        textAppearance = b.textAppearance;
    }

    public static class Builder {
        private final Context context;
        private final View anchor;
        private final ViewGroup root;
        private final String message;
        private final int position;
        private int align;
        private int gravity;
        /**
         * Left unset, this stays 0, a fully transparent colour, so the bubble has no visible
         * background; the library's builder starts from its own default background colour.
         */
        private int backgroundColor;
        private int textAppearance;

        public Builder(Context context, View anchorView, ViewGroup rootView, String message, int position) {
            this.context = context;
            this.anchor = anchorView;
            this.root = rootView;
            this.message = message;
            this.position = position;
        }

        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
