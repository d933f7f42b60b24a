/*
 * Holds the views of a chat row that shows a YouTube video as a thumbnail with a play icon and a
 * message text. initYoutubeVideo stores the chat item and draws the thumbnail. getYoutubeVideoUri
 * reads the link from that same stored item, so initYoutubeVideo must run first.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.ui.RoundedImageView;

public class ListItemChatVideoYoutube extends ListItemChat {

    public RoundedImageView mChatItemVideoView;

    public TextView mChatItemMessageTextView;
    public ImageView mChatYoutubePlay;

    private ChatItemResponse chatItemResponse;

    public ListItemChatVideoYoutube(View itemView) {
        super(itemView);
        mChatItemVideoView =  itemView.findViewById(R.id.id_list_item_thumbnail_image_view);
        mChatItemMessageTextView = itemView.findViewById(R.id.list_item_chat_message_text_view);
        mChatYoutubePlay=itemView.findViewById(R.id.id_list_item_video_play);
        // Mask 0 turns off automatic link detection in the message text.
        mChatItemMessageTextView.setAutoLinkMask(0);
        mChatYoutubePlay.setVisibility(View.VISIBLE);
    }

    public void initYoutubeVideo(ChatItemResponse chatItemResponse){
        this.chatItemResponse=chatItemResponse;
        // Only the first attachment is used, and an empty list throws. The last argument is true
        // for inbound messages.
        setThumbnail(chatItemResponse.getAttachments().get(0).thumbnail, mChatItemVideoView, chatItemResponse.getDirection() == ChatDirection.INBOUND);
    }

    public String getYoutubeVideoUri() {
        return chatItemResponse.getAttachments().get(0).messageAttachmentValue;
    }
}
