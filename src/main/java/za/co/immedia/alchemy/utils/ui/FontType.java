/*
 * Maps each font style the app asks for to the font resource that TypefaceUtil loads for it.
 */
package za.co.immedia.alchemy.utils.ui;

import androidx.annotation.FontRes;

import za.co.immedia.alchemy.R;

/** The app's fonts, loaded by TypefaceUtil. Only the regular Roboto face is bundled, so all three use it. */
public enum FontType {
    REGULAR(R.font.roboto_regular),
    BOLD(R.font.roboto_regular),
    LIGHT(R.font.roboto_regular);

    @FontRes
    public final int resourceId;

    FontType(int resourceId) {
        this.resourceId = resourceId;
    }
}
