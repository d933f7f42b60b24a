/*
 * Shows a two-option poll whose buttons share one row in proportion to their vote weights, each
 * with its own text and fill colour. Setting an option's name reveals the header row and replaces
 * the title with the thank-you string. Taps on either button are forwarded to a PollClickListener
 * as that button's current text. Clicks are wired only by onClickOption, which
 * setPollClickListener1 calls after storing the listener.
 */
package za.co.immedia.commonresourcekit.component.chips.progressbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import za.co.immedia.commonresourcekit.R
import za.co.immedia.commonresourcekit.interfaces.PollClickListener

class PollProgressbar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context!!, attrs, defStyleAttr) {
    private var pollClickListener: PollClickListener? = null

    init {
        inflate(context, R.layout.component_poll_progressbar, this)
    }

    fun setLeftOptionProgress(text: String, weight: Float, color: Int, textColor: Int) {
        // Width 0 with a weight makes the two buttons split the row by weight; left 3 and right 7
        // give about 30% and 70%.
        val params =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Keep the weight between 1 and 9
        var setProgress = weight
        if (weight < 1f) {
            setProgress = 1f
        }
        if (weight > 9f) {
            setProgress = 9f
        }

        params.weight = setProgress
        // Each button has a 15 px margin on its inner side, which leaves a 30 px gap between them.
        params.setMargins(0, 0, 15, 0)
        val drawableButton: Button = findViewById(R.id.left_option)
        drawableButton.layoutParams = params

        drawableButton.text = text
        drawableButton.setTextColor(textColor)
        // The background is reset and then mutated so that setting this button's colour does not
        // change other users of the same drawable; the cast requires rounded_corner_button to
        // inflate as a GradientDrawable.
        findViewById<Button>(R.id.left_option).setBackgroundResource(R.drawable.rounded_corner_button)
        val gradientDrawable =
            findViewById<Button>(R.id.left_option).background.mutate() as GradientDrawable
        gradientDrawable.setColor(color)
        gradientDrawable.cornerRadius = 15F
    }

    fun setRightOptionProgress(text: String, weight: Float, color: Int, textColor: Int) {
        val params =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The right weight is clamped the same way: 0.2 becomes 1 and 12 becomes 9.
        var setProgress = weight
        if (weight < 1f) {
            setProgress = 1f
        }
        if (weight > 9f) {
            setProgress = 9f
        }

        params.weight = setProgress
        params.setMargins(15, 0, 0, 0)
        val drawableButton: Button = findViewById(R.id.right_option)
        drawableButton.layoutParams = params
        drawableButton.text = text
        drawableButton.setTextColor(textColor)
        findViewById<Button>(R.id.right_option).setBackgroundResource(R.drawable.rounded_corner_button)
        val gradientDrawable =
            findViewById<Button>(R.id.right_option).background.mutate() as GradientDrawable
        gradientDrawable.setColor(color)
        gradientDrawable.cornerRadius = 15F

    }

    /**
     * A later call to setLeftOptionName or setRightOptionName overwrites this title text and
     * colour.
     */
    fun setTitleText(text: String, textColor: Int) {
        findViewById<TextView>(R.id.label_text).text = text
        findViewById<TextView>(R.id.label_text).setTextColor(textColor)

    }

    /**
     * Only this method also switches the main layout's background to pools_bg; setLeftOptionName
     * leaves the background as it is.
     */
    fun setRightOptionName(text: String, textColor: Int) {
        findViewById<TextView>(R.id.right_option_name).text = text
        findViewById<TextView>(R.id.right_option_name).setTextColor(textColor)
        findViewById<LinearLayout>(R.id.llHeaderOption).visibility = View.VISIBLE
        findViewById<TextView>(R.id.label_text).text = context.getString(R.string.thank_you_input)
        findViewById<TextView>(R.id.label_text).setTextColor(Color.WHITE)
        findViewById<LinearLayout>(R.id.llMainLayout)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.pools_bg))


    }

    fun setLeftOptionName(text: String, textColor: Int) {
        findViewById<TextView>(R.id.left_option_name).text = text
        findViewById<TextView>(R.id.left_option_name).setTextColor(textColor)
        findViewById<LinearLayout>(R.id.llHeaderOption).visibility = View.VISIBLE
        findViewById<TextView>(R.id.label_text).text = context.getString(R.string.thank_you_input)
        findViewById<TextView>(R.id.label_text).setTextColor(Color.WHITE)
    }

    fun setPollClickListener1(pollClickListener: PollClickListener?) {
        this.pollClickListener = pollClickListener
        onClickOption()
    }

    /**
     * The text is read when the button is tapped, so the listener gets whatever the last
     * set*OptionProgress call wrote; with no listener, taps do nothing.
     */
    fun onClickOption() {
        findViewById<Button>(R.id.left_option).setOnClickListener {
            if (pollClickListener != null) {

                pollClickListener?.onPollOptionClick(this.findViewById<Button>(R.id.left_option).text)

            }
        }
        findViewById<Button>(R.id.right_option).setOnClickListener {
            if (pollClickListener != null) {
                pollClickListener?.onPollOptionClick(
                    this.findViewById<Button>(R.id.right_option).text
                )
            }
        }
    }


}
