/*
 * Draws the quoted parent message above a reply. When there is a parent, initReplyLayout shows the
 * reply block with the parent's sender name and a text built by ReplyHelper. The type of the
 * parent's first attachment then drives two separate switches: one decides whether a thumbnail is
 * loaded with Glide, the other whether a type icon and its spacer are shown. With no parent
 * nothing is changed, so visibility from a previous bind stays as it was.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.Attachment;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.AttachmentType;

public class ListItemChatReply extends ListItemChat {

    public LinearLayout replyMessageLayout;

    public ImageView thumbnailImageView, iconImageView;

    public CardView thumbnailCardView;

    public View horizontalSpacer;

    /**
     * Recreated on every initReplyLayout from the item view's context; setReplyText and
     * setReplyIcon use it, so they only work after that assignment.
     */
    private ReplyHelper replyHelper;
    /**
     * Shared with the private helpers, which read it instead of taking it as a parameter.
     */
    private ChatItemResponse parentMessage;


    public EmojiconTextView usernameTextView;
    public TextView messageTextView;


    public ListItemChatReply(View view) {
        super(view);

        replyMessageLayout = view.findViewById(R.id.reply_message_layout);
        usernameTextView = view.findViewById(R.id.list_item_chat_reply_username_text_view);
        usernameTextView = view.findViewById(R.id.list_item_chat_reply_username_text_view);
        messageTextView = view.findViewById(R.id.list_item_chat_reply_message_text_view);
        thumbnailCardView = view.findViewById(R.id.list_item_chat_reply_thumbnail_card_view);
        thumbnailImageView = view.findViewById(R.id.list_item_chat_reply_thumbnail_image_view);
        iconImageView = view.findViewById(R.id.list_item_chat_reply_icon_image_view);
        horizontalSpacer = view.findViewById(R.id.list_item_chat_reply_spacer_view);

    }


    public void initReplyLayout(ChatItemResponse chatItemResponse) {

        replyHelper = new ReplyHelper(itemView.getContext());

        parentMessage = chatItemResponse.getParentMessage();

        // With a null parent no view is touched, so replyMessageLayout and its children keep
        // whatever visibility a previous bind left.
        if (parentMessage != null) {

            replyMessageLayout.setVisibility(View.VISIBLE);
            setReplyText();

            // A parent without attachments hides the icon, thumbnail and card and returns before
            // the switches; the spacer keeps its earlier visibility.
            if (parentMessage.getAttachments().isEmpty()) {
                iconImageView.setVisibility(View.GONE);
                thumbnailImageView.setVisibility(View.GONE);
                thumbnailCardView.setVisibility(View.GONE);
                return;
            }

            Attachment attachment = parentMessage.getAttachments().get(0);
            AttachmentType attachmentType = attachment.getAttachmentType();

            // This switch only handles the thumbnail: picture, video and GIF try to load one,
            // while file, link and audio types hide it. A type listed in neither group leaves the
            // thumbnail views unchanged.
            switch (attachmentType) {
                case PICTURE:
                case VIDEO:
                case GIF:
                    setReplyThumbNail(attachment);
                    break;
                case FILE:
                case URL:
                case HYPER_LINK:
                case VIDEOLINK:
                case YOUTUBE:
                case AUDIO:
                    thumbnailCardView.setVisibility(View.GONE);
                    thumbnailImageView.setVisibility(View.GONE);
                    break;
            }

            // This switch only handles the icon: media, file and audio types ask ReplyHelper for
            // one, and link-like types hide both icon and spacer. A YOUTUBE parent therefore shows
            // text only, while a FILE parent hides the thumbnail but may still show an icon.
            switch (attachmentType) {
                case PICTURE:
                case VIDEO:
                case GIF:
                case FILE:
                case AUDIO:
                    setReplyIcon(attachment);
                    break;
                case URL:
                case HYPER_LINK:
                case VIDEOLINK:
                case YOUTUBE:
                    horizontalSpacer.setVisibility(View.GONE);
                    iconImageView.setVisibility(View.GONE);
                    break;
            }
        }

    }

    private void setReplyText() {

        // getSender() is used without a null check, so a parent without a sender throws here.
        usernameTextView.setText(parentMessage.getSender().username);
        usernameTextView.setVisibility(View.VISIBLE);
        messageTextView.setText(replyHelper.getReplyText(parentMessage));

    }

    private void setReplyIcon(Attachment attachment) {

        if (attachment != null) {
            // -1 means ReplyHelper has no icon for the type; the icon and spacer then keep their
            // previous visibility. The lookup runs twice, once to test and once to set.
            if (replyHelper.getIconForAttachment(attachment.getAttachmentType()) != -1) {

                iconImageView.setImageResource(replyHelper.getIconForAttachment(attachment.getAttachmentType()));
                iconImageView.setVisibility(View.VISIBLE);
                horizontalSpacer.setVisibility(View.VISIBLE);

            }
        }

    }

    private void setReplyThumbNail(Attachment attachment) {

        // A null thumbnail skips loading and leaves the card and image as they were. Otherwise
        // Glide shows bg_placeholder until the image arrives.
        if (attachment.thumbnail != null) {

            thumbnailCardView.setVisibility(View.VISIBLE);
            thumbnailImageView.setVisibility(View.VISIBLE);

            Glide.with(thumbnailImageView.getContext())
                    .load(attachment.thumbnail).placeholder(R.drawable.bg_placeholder)
                    .into(thumbnailImageView);
        }

    }


}
