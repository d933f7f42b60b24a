/*
 * A ConstraintLayout that inflates its own layout, picks a foreground icon and its horizontal
 * placement from an integer styled attribute, tints the icon and the background ring with a colour
 * the caller supplies, and slides itself vertically on or off screen. The init block reads the
 * attribute once, at construction. setColorFilter can be called at any later time. Both slides
 * move by screenH, so setScreenHeight must be called before slideUp or slideDown, or the view
 * animates over zero pixels.
 */
package za.co.immedia.smartbillboards.components

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.util.AnimationListener

class InteractionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Slide distance in pixels. It stays 0 until setScreenHeight is called.
     */
    var screenH: Float = 0f

    init {
        // The layout must be inflated first, because the setup calls below look up
        // button_foreground inside it.
        inflate(context, R.layout.view_interaction_button, this)

        val typedArray = context.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.InteractionButton,
            0, 0
        )

        try {
            // A missing attribute reads as 0, which gets the close icon and the centred bias.
            val billboardType = typedArray?.getInt(R.styleable.InteractionButton_billboard_type, 0)

            if (billboardType != null) {
                setActionButtonType(billboardType)
                setHorizontalBias(billboardType)
            }
        } finally {
            typedArray?.recycle()
        }
    }

    fun setColorFilter(themeColor: Int?) {
        if (themeColor != null) {
            // BlendModeColorFilter needs API 29. Older versions use the PorterDuff equivalent, and
            // both paint the colour only over the icon's opaque pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                findViewById<ImageView>(R.id.button_foreground).colorFilter = (BlendModeColorFilter(
                    themeColor,
                    BlendMode.SRC_ATOP
                ))
            } else {
                findViewById<ImageView>(R.id.button_foreground).setColorFilter(
                    themeColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            // mutate() gives this view its own drawable state, so the new stroke does not spread
            // to other views built from the same resource. The cast throws if the background is
            // not a GradientDrawable.
            run {
                // Background
                val shape =
                    findViewById<ImageView>(R.id.button_background).drawable.mutate() as GradientDrawable
                setShapeStrokeColor(shape, themeColor)
            }
        }
    }

    private fun setShapeStrokeColor(shape: GradientDrawable, colour: Int) {
        shape.setStroke(AppHelper.getInstance().convertDpToPx(3f), colour)
    }

    /**
     * Maps 1 to 5 to the call, forward, video, url and audio icons. Any other value, including the
     * default 0, shows the close icon.
     */
    private fun setActionButtonType(buttonType: Int) {
        val foreground = findViewById<ImageView>(R.id.button_foreground)
        foreground.setImageResource(
            when (buttonType) {
                1 -> {
                    R.drawable.ic_call_now
                }
                2 -> {
                    R.drawable.ic_forward_arrow
                }
                3 -> {
                    R.drawable.ic_video_play_icon
                }
                4 -> {
                    R.drawable.ic_url
                }
                5 -> {
                    R.drawable.ic_audio_billboard
                }
                else -> {
                    R.drawable.ic_close
                }
            }
        )
    }

    private fun setHorizontalBias(buttonType: Int) {
        val lp = findViewById<ImageView>(R.id.button_foreground).layoutParams as LayoutParams
        // For example, type 3 moves the icon right of centre to 0.63, and every other type centres
        // it at 0.5. Assigning layoutParams again requests a layout so the new bias is applied.
        lp.horizontalBias = if (buttonType == 3) 0.63f else 0.5f
        findViewById<ImageView>(R.id.button_foreground).layoutParams = lp
    }

    /**
     * Starts screenH pixels below the laid-out position and rises to it over 1000 ms. fillAfter
     * holds the final frame, and visibility becomes VISIBLE only when the animation ends.
     */
    fun slideUp() {
        val animate = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            screenH,  // fromYDelta
            0f
        ) // toYDelta
        animate.duration = 1000
        animate.fillAfter = true
        animate.setAnimationListener(object : AnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.VISIBLE
            }
        })
        startAnimation(animate)
    }

    /**
     * Mirrors slideUp. With screenH 1920, the view ends 1920 px lower and is set to GONE at the
     * end, so it stops taking layout space.
     */
    fun slideDown() {
        val animate = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            0f,  // fromYDelta
            screenH
        ) // toYDelta
        animate.duration = 1000
        animate.fillAfter = true
        animate.setAnimationListener(object : AnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.GONE
            }
        })
        startAnimation(animate)
    }

    fun setScreenHeight(screenHeight: Float) {
        screenH = screenHeight
    }
}
