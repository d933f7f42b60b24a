/*
 * Binds a chat message whose first attachment is a GIF. The constructor looks up the thumbnail,
 * more and play-overlay views and shows the play overlay. initGifPreview stores the message and
 * passes its first attachment's thumbnail to setThumbnail. getGifUri later reads that stored
 * message, so it needs initGifPreview to have run first.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.Attachment;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.ui.RoundedImageView;

public class ListItemChatGif extends ListItemChat {

    public RoundedImageView mChatItemImageView;
    public ImageView mMoreImageView;
    public View mChatGifPlay;
    private ChatItemResponse chatItemResponse;

    public ListItemChatGif(View view) {
        super(view);
        mChatItemImageView = view.findViewById(R.id.id_list_item_thumbnail_image_view);
        mMoreImageView = view.findViewById(R.id.id_more_image_view);

        mChatGifPlay = view.findViewById(R.id.id_list_item_video_play);

        // The play overlay is made visible once, when the holder is created, rather than on each
        // bind.
        mChatGifPlay.setVisibility(View.VISIBLE);

    }

    public void initGifPreview(ChatItemResponse chatItemResponse) {

        // getGifUri reads this field, so calling it before this assignment throws
        // NullPointerException.
        this.chatItemResponse = chatItemResponse;
        // Only the first attachment is used, and an empty attachment list makes get(0) throw. The
        // last argument is true only for INBOUND messages.
        setThumbnail(chatItemResponse.getAttachments().get(0).thumbnail, mChatItemImageView, chatItemResponse.getDirection() == ChatDirection.INBOUND);
    }

    public String getGifUri(){
       return chatItemResponse.getAttachments().get(0).messageAttachmentValue;
    }

}
