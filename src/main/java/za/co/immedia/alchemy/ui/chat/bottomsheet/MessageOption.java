/*
 * Lists the actions a chat message can offer. Each action pairs a string resource for its label
 * with a drawable resource for its icon. There are separate save and share entries for each media
 * type: GIF, video, image, audio and file.
 */
package za.co.immedia.alchemy.ui.chat.bottomsheet;

import za.co.immedia.alchemy.R;

public enum MessageOption {
    COPY_TEXT(R.string.action_copy, R.drawable.ic_content_copy), SHARE_TEXT(R.string.action_share, R.drawable.ic_share),
    REPLY(R.string.action_reply, R.drawable.ic_reply_outline), FORWARD(R.string.action_forward, R.drawable.ic_forward_outline),
    DELETE(R.string.delete_post, R.drawable.ic_delete_outline), REPORT(R.string.report_message, R.drawable.ic_report_outline),
    BLOCK_USER(R.string.block_member, R.drawable.ic_user_block), REPORT_USER(R.string.report_member, R.drawable.ic_report_outline),
    SAVE_GIF(R.string.save_gif, R.drawable.ic_save_alt), SHARE_GIF(R.string.share_gif, R.drawable.ic_share),
    SAVE_VIDEO(R.string.save_video, R.drawable.ic_save_alt), SHARE_VIDEO(R.string.share_video, R.drawable.ic_share),
    SAVE_IMAGE(R.string.save_image, R.drawable.ic_save_alt), SHARE_IMAGE(R.string.share_image, R.drawable.ic_share),
    SAVE_AUDIO(R.string.save_audio, R.drawable.ic_save_alt), SHARE_AUDIO(R.string.share_audio, R.drawable.ic_share),
    SAVE_FILE(R.string.save_file, R.drawable.ic_save_alt), SHARE_FILE(R.string.share_file, R.drawable.ic_share);

    /**
     * A string resource id, not text; resolve it with getString before display.
     */
    public final int title;

    /**
     * A drawable resource id. Every SAVE_ entry uses ic_save_alt, and SHARE_TEXT and every SHARE_
     * media entry use ic_share.
     */
    public final int icon;

    MessageOption(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
