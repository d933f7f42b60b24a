/*
 * Gives start and repeat empty bodies, so a subclass only has to implement onAnimationEnd.
 */
package za.co.immedia.smartbillboards.util

import android.view.animation.Animation

/** An Animation.AnimationListener that only needs the end. */
abstract class AnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
