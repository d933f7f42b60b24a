/*
 * Attaches one text watcher lazily, on the first setError call, and from then on each edit drops
 * any shown error. Both setError and drawable state changes finish by calling the same
 * colour-filter clean-up on the edit text background.
 */
package za.co.immedia.alchemy.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the ColorFilter from the EditText background drawable whenever the error
 * or the drawable state changes, and removes a shown error as soon as the text is edited.
 */
class DesignTextInputLayout : TextInputLayout {
  /**
   * A null context fails here with a NullPointerException from the !! operator.
   */
  constructor(context: Context?) : super(context!!)

  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

  /**
   * The flag is set before the edit text is checked, so if no edit text exists at the first
   * setError, no watcher is added later either.
   */
  private var textWatcherAdded = false

  override fun setError(errorText: CharSequence?) {
    super.setError(errorText)
    if (!textWatcherAdded) {
      textWatcherAdded = true
      val editText = editText
      if (editText != null) {
        editText.addTextChangedListener(object : TextWatcher {
          override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Setting error to null calls this class's setError again. That call clears the filter
            // but adds no second watcher, because the flag is already set.
            if (error != null) {
              error = null
            }
          }

          override fun afterTextChanged(s: Editable) {}
          override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
      }
    }
    clearEditTextColorFilter()
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    clearEditTextColorFilter()
  }

  private fun clearEditTextColorFilter() {
    val editText = editText
    if (editText != null) {
      val background = editText.background
      if (background != null) {
        background.clearColorFilter()
      }
    }
  }
}
