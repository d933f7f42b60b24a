package za.co.immedia.alchemy.utils.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.Menu
import android.widget.ImageView
import androidx.annotation.ColorInt

object ColorFilterUtil {
    /**
     * Sets a color filter on an ImageView
     *
     * @param imageView The ImageView to change the color filter on
     * @param color The color to set as the filter
     */
    @JvmStatic
    fun setColorFilter(imageView: ImageView, @ColorInt color: Int) {
        // Clears the existing filter first so the new tint replaces it rather than stacking on it.
        imageView.clearColorFilter()
        // SRC_IN keeps the image's alpha and replaces its colour, so the icon shape is tinted as a
        // single solid colour.
        imageView.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    /**
     * Sets a color filter on drawable
     *
     * @param drawable The drawable to change the color filter on
     * @param color The color to set as the filter
     */
    @JvmStatic
    fun setColorFilter(drawable: Drawable?, @ColorInt color: Int) {
        if (drawable == null) {
            return
        }

        // mutate() keeps the tint from spreading to other users of the same drawable constant
        // state, such as shared resource icons.
        drawable.mutate()
        drawable.clearColorFilter()
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Sets a color filter on MenuItems in a Menu
     *
     * @param menu The Menu object to set the color filter on
     * @param color The color to set as the filter
     */
    @JvmStatic
    fun setColorFilter(menu: Menu?, @ColorInt color: Int) {
        if (menu == null) {
            return
        }

        // Items without an icon are skipped.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val iconDrawable = menuItem.icon
            if (iconDrawable != null) {
                setColorFilter(iconDrawable, color)
            }
        }
    }
}
