/*
 * Binds a message carrying a video link. The constructor shows the thumbnail and play overlay and
 * turns off auto-linking on the message text. setMessageText shows the text cut to a fixed maximum
 * length. initVideoLink stores the message so getVideoLinkUri can return its first attachment's
 * value.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.ui.RoundedImageView;
import za.co.immedia.helperkit.constant.Constants;

public class ListItemChatVideoLink extends ListItemChat{

    public RoundedImageView mChatItemVideoView;
    public ImageView mChatVideoLinkPlay;

    public TextView mChatItemMessageTextView;
    private ChatItemResponse chatItemResponse;

    public ListItemChatVideoLink(View view) {
        super(view);

        mChatItemVideoView = view.findViewById(R.id.id_list_item_thumbnail_image_view);
        mChatItemMessageTextView = view.findViewById(R.id.list_item_chat_message_text_view);
        mChatVideoLinkPlay = view.findViewById(R.id.id_list_item_video_play);

        // Mask 0 turns off automatic link detection, so later setText calls do not make URLs in
        // the text tappable.
        mChatItemMessageTextView.setAutoLinkMask(0);
        mChatItemVideoView.setVisibility(View.VISIBLE);
        mChatVideoLinkPlay.setVisibility(View.VISIBLE);

    }

    @Override
    public void setMessageText(String message) {

        // Returns quietly if the layout has no message text view.
        if (mChatItemMessageTextView == null) {
            return;
        }
        mChatItemMessageTextView.setText("");

        // Null and empty messages both hide the text view.
        if (message == null || TextUtils.isEmpty(message)) {
            mChatItemMessageTextView.setVisibility(View.GONE);
        } else {
            mChatItemMessageTextView.setVisibility(View.VISIBLE);
            // Text longer than MAX_CHAT_MESSAGE_SIZE is cut to that many characters plus "...". If
            // the limit were 5, "abcdefgh" would show as "abcde..." while a five-character message
            // would show whole.
            mChatItemMessageTextView.setText(message.length() > Constants.MAX_CHAT_MESSAGE_SIZE ? message.substring(0, Constants.MAX_CHAT_MESSAGE_SIZE) + "..." : message);
        }

    }

    public void initVideoLink(ChatItemResponse chatItemResponse) {

        this.chatItemResponse = chatItemResponse;
        // getVideoLinkUri reads the stored message, so it needs this method to have run. Only the
        // first attachment is used, and the last argument is true only for INBOUND messages.
        setThumbnail(chatItemResponse.getAttachments().get(0).thumbnail, mChatItemVideoView, chatItemResponse.getDirection() == ChatDirection.INBOUND);

    }

    public String getVideoLinkUri(){
       return chatItemResponse.getAttachments().get(0).messageAttachmentValue;
    }
}
