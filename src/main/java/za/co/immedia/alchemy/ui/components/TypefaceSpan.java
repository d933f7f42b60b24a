/*
 * Applies a Typeface object to spanned text. It sets the typeface on the paint both when the text
 * is measured and when it is drawn, so the measured widths match the drawn glyphs.
 */
package za.co.immedia.alchemy.ui.components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws the spanned text in the given typeface (the framework span takes a Typeface only from API 28). */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
