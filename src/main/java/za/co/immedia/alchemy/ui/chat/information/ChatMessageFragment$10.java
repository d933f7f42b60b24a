/*
 * Listens for the report dialog's result and passes user reports to the fragment's chat presenter.
 * The reported user is the sender of the chat item captured at construction. Content reports are
 * ignored.
 */
package za.co.immedia.alchemy.ui.chat.information;

import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentDialog;

class ChatMessageFragment$10 implements ReportContentDialog.DialogListener {

    final ChatMessageFragment chatMessageFragment;
    final ChatItemResponse chatItemResponse;

    ChatMessageFragment$10(ChatMessageFragment chatMessageFragment, ChatItemResponse chatItemResponse) {
        this.chatMessageFragment = chatMessageFragment;
        this.chatItemResponse = chatItemResponse;
    }

    @Override
    public void reportContent(String cmContentType, ReportContentBody reportContentBody, ChatItemResponse chatItem) {
    }

    @Override
    public void reportUser(ReportUserBody reportUserBody) {
        // The sender comes from the chat item fixed at construction, not from the dialog, so the
        // report always targets that message's author.
        chatMessageFragment.mChatPresenter.reportUser(reportUserBody, chatItemResponse.sender);

    }
}
