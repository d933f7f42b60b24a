/*
 * Forwards a user report from the report dialog to the fragment's chat presenter. The sender
 * object it pairs with the report is captured directly at construction, not read from a chat
 * message. The content-report callback does nothing.
 */
package za.co.immedia.alchemy.ui.chat.information;

import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatSenderResponse;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentDialog;

class ChatMessageFragment$12 implements ReportContentDialog.DialogListener {

    final ChatMessageFragment chatMessageFragment;
    final ChatSenderResponse chatSenderResponse;

    ChatMessageFragment$12(ChatMessageFragment chatMessageFragment, ChatSenderResponse chatSenderResponse) {
        this.chatMessageFragment = chatMessageFragment;
        this.chatSenderResponse = chatSenderResponse;
    }

    @Override
    public void reportContent(String cmContentType, ReportContentBody reportContentBody, ChatItemResponse chatItem) {
    }

    @Override
    public void reportUser(ReportUserBody reportUserBody) {
        // Unlike the listener built from a chat item, the reported sender here was supplied whole,
        // so no chat message is involved in naming the user.
        chatMessageFragment.mChatPresenter.reportUser(reportUserBody, chatSenderResponse);
    }
}
