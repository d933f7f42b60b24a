/*
 * Helpers for the window status bar. setStatusBarColor does nothing on a null window or below
 * Lollipop. setTransparent first clears the bar's background, then marks each direct ViewGroup
 * child of the content root as fitting system windows. Those children are then padded below the
 * bar instead of drawn underneath it.
 */
package za.co.immedia.alchemy.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.KITKAT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

object StatusBarUtil {
    @JvmStatic
    fun setStatusBarColor(window: Window?, color: Int) {
        if (window != null && SDK_INT >= LOLLIPOP) {
            window.statusBarColor = color
        }
    }

    @JvmStatic
    fun setTransparent(activity: Activity) {
        transparentStatusBar(activity)
        setRootView(activity)
    }

    private fun transparentStatusBar(activity: Activity) {
        if (SDK_INT >= LOLLIPOP) {
            // On Lollipop and above, statusBarColor takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. The translucent-status flag is cleared
            // because it would override the transparent colour set further down.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        if (SDK_INT >= KITKAT) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (SDK_INT >= KITKAT) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        if (SDK_INT >= LOLLIPOP) {
            activity.window.statusBarColor = Color.TRANSPARENT
        }
    }

    private fun setRootView(activity: Activity) {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        // Only direct ViewGroup children are changed, so a plain View at the root is left as it
        // is.
        for (i in 0 until rootView.childCount) {
            val childView = rootView.getChildAt(i)
            if (childView is ViewGroup) {
                childView.fitsSystemWindows = true
                childView.clipToPadding = true
            }
        }
    }
}
