/*
 * Routes content reports from the report dialog to the fragment's chat presenter and ignores user
 * reports.
 */
package za.co.immedia.alchemy.ui.chat.information;

import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentDialog;

class ChatMessageFragment$9 implements ReportContentDialog.DialogListener {

    final ChatMessageFragment chatMessageFragment;

    ChatMessageFragment$9(ChatMessageFragment chatMessageFragment) {
        this.chatMessageFragment = chatMessageFragment;
    }

    @Override
    public void reportContent(String cmContentType, ReportContentBody reportContentBody, ChatItemResponse chatItem) {
        // The presenter takes the callback's arguments in a different order: the chat item first,
        // then the report body, then the content type string.
        chatMessageFragment.mChatPresenter.reportContent(chatItem, reportContentBody, cmContentType);
    }

    @Override
    public void reportUser(ReportUserBody reportUserBody) {
    }
}
