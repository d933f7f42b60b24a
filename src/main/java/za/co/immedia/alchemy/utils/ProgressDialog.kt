/*
 * A dialog that can't be cancelled and shows the progress_dialog layout. Its window background is
 * transparent, so only the layout itself appears.
 */
package za.co.immedia.alchemy.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import za.co.immedia.alchemy.R

class ProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(View.inflate(context, R.layout.progress_dialog, null))
        setCancelable(false)
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
