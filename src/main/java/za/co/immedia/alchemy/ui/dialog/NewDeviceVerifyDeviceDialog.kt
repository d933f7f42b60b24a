package za.co.immedia.alchemy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.DialogNewDeviceVerifyEmailBinding

/**
 * Non-cancellable dialog with four actions: resend the verification email, confirm verification,
 * new-user help and sign out. Each button dismisses the dialog before calling its DialogListener
 * method, so the listener never runs while the dialog is still showing. Clicks on any other
 * non-null view only dismiss it.
 */
class NewDeviceVerifyDeviceDialog(context: Context, private val listener : DialogListener) : Dialog(context), View.OnClickListener {
    /**
     * Declared lateinit, so it can be used only after onCreate has run.
     */
    private lateinit var binding : DialogNewDeviceVerifyEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        binding = DialogNewDeviceVerifyEmailBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Back presses and outside taps cannot close it.
        setCancelable(false)

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // All four buttons share this dialog's onClick, which tells them apart by view id.
        binding.resendDeviceVerificationEmail.setOnClickListener(this)
        binding.iVeVerifiedMyDevice.setOnClickListener(this)
        binding.iAmNewUser.setOnClickListener(this)
        binding.signOut.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and the dialog stays open.
        if (v == null) return
        when (v.id)
        {
            R.id.resend_device_verification_email ->
            {
                dismiss()
                listener.resendVerificationMail()
            }
            R.id.i_ve_verified_my_device ->
            {
                dismiss()
                listener.iVeVerifiedMyEmail()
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
                // Any other id only closes the dialog and calls no listener method.
                dismiss()
            }
        }
    }

    interface DialogListener
    {
        fun resendVerificationMail()

        fun iVeVerifiedMyEmail()

        fun newUserSupport()

        fun signOut()
    }
}
