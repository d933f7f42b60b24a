/*
 * Turns a "state:message" string into what the chat error screen shows: an icon resource, a
 * message, button text and an optional email body. The constructor splits the input, then
 * setErrorIcon fills every display field from the state part.
 */
package za.co.immedia.alchemy.ui.chat;

import android.text.TextUtils;

import za.co.immedia.alchemy.R;

/**
 * Screen used to represent the error messages
 * associated with the different chat states
 */
public class ApplicationErrorScreen {
    private static final String EMAIL_BODY_REJECTED = "My member application has been rejected. "
            + "Can you provide me with further details as to why this is?";
    private static final String EMAIL_BODY_PENDING = "My member application is still pending approval. "
            + "Can you provide me with further details as to why\u00a0"
            + "the approval is taking longer than expected.";

    private final String userState;
    private String errorMessage;
    private String buttonText;
    private String emailBodyText;

    private int errorIcon;

    public ApplicationErrorScreen(String errorMessage) {
        // The input must contain a colon followed by text. For example, "Rejected:Denied" gives
        // the state "Rejected" and the message "Denied". Text after a second colon is dropped.
        // Without text after the first colon, the index 1 lookup throws.
        userState = errorMessage.split(":")[0];
        this.errorMessage = errorMessage.split(":")[1];
        setErrorIcon();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorIcon() {
        return errorIcon;
    }

    private void setErrorIcon() {
        // An empty state, as in ":Hi", shows a sign-in prompt that replaces the parsed message.
        if (TextUtils.isEmpty(userState)) {
            errorIcon = R.drawable.ic_application_approved;
            setErrorMessage("Please sign in to access Messages");
            setButtonText("Sign in");
            return;
        }

        // Lowercasing lets "AwaitingApproval" match. Any other state leaves the icon at 0 and the
        // button and email text null.
        String user_state = userState.toLowerCase();
        switch (user_state) {
            case "rejected":
                errorIcon = R.drawable.ic_application_rejected;
                setButtonText("Contact Administrator");
                setEmailBodyText(EMAIL_BODY_REJECTED);
                break;
            case "awaitingapproval":
                errorIcon = R.drawable.ic_application_pending;
                setButtonText("Contact Us");
                setEmailBodyText(EMAIL_BODY_PENDING);
                break;
            case "approved":
                errorIcon = R.drawable.ic_application_approved;
                setButtonText("Sign in");
                break;
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    private void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getEmailBodyText() {
        return emailBodyText;
    }

    public void setEmailBodyText(String emailBodyText) {
        this.emailBodyText = emailBodyText;
    }
}
