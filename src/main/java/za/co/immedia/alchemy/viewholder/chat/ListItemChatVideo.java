/*
 * Binds a video message and shows the play overlay once, when the holder is created.
 * initVideoPreview stores the message and passes its first attachment's thumbnail to setThumbnail.
 * getVideoUri and getContentType both read the first attachment of that stored message, so they
 * need initVideoPreview to have run.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.AttachmentType;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.ui.RoundedImageView;

public class ListItemChatVideo extends ListItemChat{
    public RoundedImageView mChatItemVideoView;
    ImageView mChatItemVideoPlay;
    private ChatItemResponse chatItemResponse;

    public ListItemChatVideo(View view) {
        super(view);
        mChatItemVideoView = view.findViewById(R.id.id_list_item_thumbnail_image_view);
        mChatItemVideoPlay = view.findViewById(R.id.id_list_item_video_play);

        mChatItemVideoPlay.setVisibility(View.VISIBLE);
    }

    public void initVideoPreview(ChatItemResponse chatItemResponse) {


        this.chatItemResponse = chatItemResponse;
        // Only the first attachment is used, and an empty attachment list throws; the last
        // argument is true only for INBOUND messages.
        setThumbnail(chatItemResponse.getAttachments().get(0).thumbnail, mChatItemVideoView, chatItemResponse.getDirection() == ChatDirection.INBOUND);

    }

    public String getVideoUri(){
       return chatItemResponse.getAttachments().get(0).messageAttachmentValue;
    }

    /**
     * Reads the type of the same first attachment whose value getVideoUri returns.
     */
    public AttachmentType getContentType(){
        return chatItemResponse.getAttachments().get(0).getAttachmentType();
    }

}
