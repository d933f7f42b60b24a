/*
 * Builds the policy dialog from view binding and wires every button to the listener passed in.
 * Each of the four link buttons only calls its listener method and leaves the dialog open. Accept
 * and deny close the dialog first, then call the listener.
 */
package za.co.immedia.alchemy.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import za.co.immedia.alchemy.databinding.DialogPolicyUpdateBinding;
import za.co.immedia.helperkit.helper.DateHelper;

/**
 * Asks the user to accept the updated terms (dialog_policy_update): the four policy links open
 * through the listener; accepting reports the time of acceptance with the user's e-mail, denying
 * lets the caller sign the user out. It cannot be dismissed without a choice.
 */
public class TNCCDialog extends Dialog {

    public interface TNCDialogListener {
        void onAccept(String currentTimeStamp, String email);

        void onDeny();

        void showPrivacyPolicy();

        void showCommunityGuidelines();

        void showEula();

        void showTermsAndConditions();
    }

    private final String email;
    private final TNCDialogListener listener;

    public TNCCDialog(String email, Context context, TNCDialogListener listener) {
        super(context);
        this.email = email;
        this.listener = listener;
        // With cancel turned off, the back key and touches outside leave the dialog open.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPolicyUpdateBinding binding = DialogPolicyUpdateBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.tcDialogTandc.setOnClickListener(v -> listener.showTermsAndConditions());
        binding.tcDialogPrivacyPolicy.setOnClickListener(v -> listener.showPrivacyPolicy());
        binding.tcDialogCommunityGuidelines.setOnClickListener(v -> listener.showCommunityGuidelines());
        binding.tcDialogEula.setOnClickListener(v -> listener.showEula());
        binding.tcDialogButtonAccept.setOnClickListener(v -> {
            // Dismissing first lets the listener open other screens or dialogs without this one
            // still showing.
            dismiss();
            // The timestamp is taken at the moment of the tap, and the e-mail is the one given to
            // the constructor, unchanged.
            listener.onAccept(DateHelper.getGMTTImeStamp(), email);
        });
        binding.tcDialogButtonDeny.setOnClickListener(v -> {
            dismiss();
            listener.onDeny();
        });
    }
}
