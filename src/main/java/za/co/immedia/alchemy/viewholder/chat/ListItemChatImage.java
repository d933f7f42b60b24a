/*
 * Binds a chat message with image attachments. initImagePreview shows the first attachment's
 * thumbnail and rebuilds attachmentsList from the attachments whose type is "image", ignoring
 * case. It shows the more indicator when more than one qualifies. getImageUriList turns that same
 * list into the attachments' values.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.Attachment;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.ui.RoundedImageView;

public class ListItemChatImage extends ListItemChat {

    public RoundedImageView mChatItemImageView;
    public ImageView mMoreImageView;
    /**
     * Reused across binds and cleared at the start of each initImagePreview, so a recycled holder
     * does not keep the previous message's images.
     */
    private final ArrayList<Attachment> attachmentsList = new ArrayList<>();

    public ListItemChatImage(View view) {
        super(view);
        mChatItemImageView = view.findViewById(R.id.id_list_item_thumbnail_image_view);
        mMoreImageView = view.findViewById(R.id.id_more_image_view);
    }

    public void initImagePreview(ChatItemResponse chatItemResponse) {

        // The thumbnail comes from the first attachment whatever its type, so it need not match
        // the first entry of attachmentsList.
        setThumbnail(chatItemResponse.getAttachments().get(0).thumbnail, mChatItemImageView, chatItemResponse.getDirection() == ChatDirection.INBOUND);

        attachmentsList.clear();
        for (int i = 0; i < chatItemResponse.getAttachments().size(); i++) {
            // The type is lowercased with the default locale before the compare, and a null
            // messageAttachmentType would throw NullPointerException here.
            if (Objects.equals(chatItemResponse.getAttachments().get(i).messageAttachmentType.toLowerCase(Locale.getDefault()), "image")) {
                attachmentsList.add(chatItemResponse.getAttachments().get(i));
            }
        }

        setMultiImages();
    }

    private void setMultiImages() {
        // Three image attachments show the indicator; one image, or one image plus a non-image
        // attachment, hides it.
        mMoreImageView.setVisibility(attachmentsList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new list on every call, in attachment order; it is empty until initImagePreview has
     * run.
     */
    public ArrayList<String> getImageUriList(){

        ArrayList<String> imageUris = new ArrayList<>();
        for (Attachment attachment : attachmentsList){
            imageUris.add(attachment.messageAttachmentValue);
        }
        return imageUris;
    }

}
