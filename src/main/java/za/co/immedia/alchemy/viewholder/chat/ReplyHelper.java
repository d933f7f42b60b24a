/*
 * Builds the quoted preview of a chat message. getReplyText picks the message text, or for an
 * attachment-only message the label that getDefaultText gives for its first attachment, and
 * getIconForAttachment gives the matching drawable. Labels are read from string resources through
 * the context passed in.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.content.Context;
import android.text.TextUtils;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.AttachmentType;

/**
 * Text and icon that stand for a message when it is quoted in a reply: its own text, or a word and
 * an icon for its first attachment when it has none.
 */
public class ReplyHelper {

    private final Context mContext;

    public ReplyHelper(Context context) {
        mContext = context;
    }

    public String getReplyText(ChatItemResponse chatItemResponse) {
        // The text wins whenever it is present. With no text and no attachments, the original
        // empty or null message is returned unchanged.
        if (!TextUtils.isEmpty(chatItemResponse.getMessage()) || chatItemResponse.getAttachments() == null
                || chatItemResponse.getAttachments().isEmpty()) {
            return chatItemResponse.getMessage();
        }
        return getDefaultText(chatItemResponse.getAttachments().get(0).getAttachmentType());
    }

    /** The icon of an attachment type, or -1 for the types that show no icon. */
    public int getIconForAttachment(AttachmentType attachmentType) {
        // Null and unlisted types both give -1, so a caller can tell "no icon" apart from a real
        // resource id.
        if (attachmentType == null) return -1;
        switch (attachmentType) {
            case PICTURE:
            case GIF:
                return R.drawable.ic_attachment_picture;
            case VIDEO:
                return R.drawable.ic_video_play_icon;
            case AUDIO:
                return R.drawable.ic_audio_attachment_play;
            case FILE:
                return R.drawable.ic_file_unkown;
            default:
                return -1;
        }
    }

    public String getDefaultText(AttachmentType attachmentType) {
        // Null and unlisted types give an empty label rather than null.
        if (attachmentType == null) return "";
        switch (attachmentType) {
            case PICTURE:
                return mContext.getString(R.string.reply_text_picture);
            case GIF:
                return mContext.getString(R.string.reply_text_gif);
            case VIDEO:
                return mContext.getString(R.string.reply_text_video);
            case AUDIO:
                return mContext.getString(R.string.reply_text_audio);
            case FILE:
                return mContext.getString(R.string.reply_text_file);
            default:
                return "";
        }
    }
}
