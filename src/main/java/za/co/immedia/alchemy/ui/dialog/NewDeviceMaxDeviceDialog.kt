package za.co.immedia.alchemy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.DialogNewDeviceMaxDeviceBinding

/**
 * Non-cancellable dialog whose message includes maxDevices. Each of its three buttons dismisses
 * the dialog and then calls the matching DialogListener method: view my devices, new-user support
 * or sign out.
 */
class NewDeviceMaxDeviceDialog(private val maxDevices: Int, context: Context, private val listener : DialogListener) : Dialog(context), View.OnClickListener {
    private lateinit var binding : DialogNewDeviceMaxDeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        binding = DialogNewDeviceMaxDeviceBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Back presses and outside taps are ignored, so the dialog stays until one of the three
        // buttons is pressed.
        setCancelable(false)

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.viewMyDevices.setOnClickListener(this)
        binding.iAmNewUser.setOnClickListener(this)
        binding.signOut.setOnClickListener(this)
        // maxDevices fills the format argument of new_device_max_limit_body, so a limit of 3
        // appears as 3 in the message text.
        binding.tcDialogMessage.text = context.resources.getString(
            R.string.new_device_max_limit_body,
        maxDevices)
    }

    override fun onClick(v: View?) {
        // There is no else branch, so a null view or an unknown id does nothing and leaves the
        // dialog open.
        when (v?.id)
        {
            R.id.view_my_devices ->
            {
                dismiss()
                listener.viewMyDevices()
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
        }
    }

    interface DialogListener
    {
        fun newUserSupport()

        fun signOut()

        fun viewMyDevices()
    }
}
