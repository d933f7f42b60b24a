/*
 * Non-cancellable dialog offering contact support, new-user help and sign out. A click on one of
 * these buttons dismisses the dialog and then calls the matching DialogListener method. A click on
 * any other non-null view only dismisses it.
 */
package za.co.immedia.alchemy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.DialogNewDeviceNoEmailBinding

class NewDeviceNoEmailDialog(context: Context, private val listener : DialogListener) : Dialog(context), View.OnClickListener {
    private lateinit var binding : DialogNewDeviceNoEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        binding = DialogNewDeviceNoEmailBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Back presses and outside taps do not close it; only a click does.
        setCancelable(false)

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.contactSupport.setOnClickListener(this)
        binding.iAmNewUser.setOnClickListener(this)
        binding.signOut.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and the dialog stays open.
        if (v == null) return
        when (v.id)
        {
            R.id.contact_support ->
            {
                // Dismissing first means the listener always runs after the dialog has been
                // closed.
                dismiss()
                listener.contactSupport()
            }
            R.id.i_am_new_user ->
            {
                dismiss()
                listener.newUserSupport()
            }
            R.id.sign_out ->
            {
                dismiss()
                listener.signOut()
            }
            else->
            {
                // Clicks from any other view close the dialog without calling the listener.
                dismiss()
            }
        }
    }

    interface DialogListener
    {
        fun contactSupport()

        fun newUserSupport()

        fun signOut()
    }
}
