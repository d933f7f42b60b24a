/*
 * Chat row variant for a file attachment; it looks up the preview bubble, file icon and name views
 * and shows the first attachment's original file name.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;

public class ListItemChatFile extends ListItemChat {
    public LinearLayout filePreviewBackground;
    public ImageView fileIconView;
    public TextView fileNameView;

    public ListItemChatFile(@NonNull View itemView) {
        super(itemView);
        filePreviewBackground = itemView.findViewById(R.id.file_preview_bubble);
        fileIconView = itemView.findViewById(R.id.file_icon);
        fileNameView = itemView.findViewById(R.id.file_name);
    }

    /**
     * Requires attachments to be non-null with at least one entry; only the first entry is used.
     */
    public void initFilePreview(ChatItemResponse c) {
        setFileName(c.attachments.get(0).originalFileName);
    }

    /**
     * A null or empty name falls back to a default name string.
     */
    private void setFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            fileNameView.setText(fileName);
        } else {
            fileNameView.setText(R.string.default_file_name);
        }
    }
}
