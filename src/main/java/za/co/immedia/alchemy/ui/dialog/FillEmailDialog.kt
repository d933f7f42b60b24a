/*
 * Shows a non-cancellable prompt with not now and open profile buttons. Any click on a non-null
 * view dismisses it, and only open profile also calls DialogListener.openProfile.
 */
package za.co.immedia.alchemy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.DialogFillEmailBinding

class FillEmailDialog(context: Context, private val listener : DialogListener) : Dialog(context), View.OnClickListener {

    private lateinit var binding : DialogFillEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        binding = DialogFillEmailBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The back key and outside taps cannot close it, so one of the buttons is the only way
        // out.
        setCancelable(false)

        // Clears the window background so that only the inflated layout is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.notNow.setOnClickListener(this)
        binding.openProfile.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id)
        {
            R.id.not_now -> dismiss()
            R.id.open_profile ->
            {
                // The dialog is dismissed before the listener runs.
                dismiss()
                listener.openProfile()
            }
            else -> dismiss()
        }
    }

    interface DialogListener
    {
        fun openProfile()
    }

}
