/*
 * An input field that keeps the bundled Roboto regular font after its input type changes.
 */
package za.co.immedia.alchemy.ui.components

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.textfield.TextInputEditText

import za.co.immedia.alchemy.R

/**
 * Re-applies the Roboto font whenever the input type changes.
 */
class DesignEditText : TextInputEditText {
  @JvmOverloads
  constructor(context: Context) : super(context)
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context, attrs, defStyleAttr)

  override fun setInputType(type: Int) {
    // super.setInputType can swap the typeface, for example for password types, so the font is set
    // after it.
    super.setInputType(type)
    typeface = ResourcesCompat
        .getFont(context, R.font.roboto_regular)
  }
}
