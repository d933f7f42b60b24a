/*
 * Shows a link preview card for a chat message whose first attachment is a URL. initUrlPreview
 * picks the inbound or outbound background and starts a URLEmbeddedTask for the link. When
 * metadata arrives with both a title and a description, the card is filled with them and an
 * optional thumbnail is loaded through GlideApp. Tapping the card, title, description or thumbnail
 * starts an ACTION_VIEW intent for the link, using the context given to the constructor.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.nguyencse.URLEmbeddedTask;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;

public class ListItemChatUrlPreview extends ListItemChat {

    public LinearLayout urlPreviewLayout;
    TextView titleTextView;
    TextView descriptionTextView;
    CardView thumbnailCardView;
    ImageView thumbnailImageView;
    /**
     * Used both to fetch the background drawables and to start the viewer activity for tapped
     * links.
     */
    private final Context context;

    /**
     * Holds the current metadata fetch, so the next bind can cancel it.
     */
    private URLEmbeddedTask urlEmbeddedTask;


    public ListItemChatUrlPreview(View view, Context context) {
        super(view);
        urlPreviewLayout = view.findViewById(R.id.url_preview_layout);
        titleTextView = view.findViewById(R.id.title_url_preview_emojicontextview);
        descriptionTextView = view.findViewById(R.id.description_url_preview_emojicontextview);
        thumbnailCardView = view.findViewById(R.id.thumbnail_url_preview_cardview);
        thumbnailImageView = view.findViewById(R.id.thumbnail_url_preview_imageview);
        this.context = context;

    }

    private void setClick(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public void initUrlPreview(ChatItemResponse chatItemResponse) {
        setUrlPreviewBackground(chatItemResponse.getDirection() == ChatDirection.INBOUND);
        // Only the first attachment's value is used as the URL, and an empty attachment list
        // throws here.
        setUrlPreviewLayout(chatItemResponse.getAttachments().get(0).messageAttachmentValue);

    }

    private void setUrlPreviewBackground(boolean isReceiver) {

        if (isReceiver) {
            urlPreviewLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.attachment_inbound_bg));
        } else {
            urlPreviewLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.attachment_outbound_bg));
        }
    }

    private void setUrlPreviewLayout(String url) {

        // When an earlier fetch exists it is cancelled and the whole card hidden until new
        // metadata arrives. On a first bind the card keeps its inflated visibility.
        if (urlEmbeddedTask != null) {

            urlEmbeddedTask.cancel(true);
            urlPreviewLayout.setVisibility(View.GONE);
        }

        urlEmbeddedTask = new URLEmbeddedTask(
                data -> {

                    if (data != null) {

                        // The card is shown only if title and description are both non-empty.
                        // Otherwise it keeps its current visibility, though the click listeners
                        // below are still set.
                        if (!TextUtils.isEmpty(data.getTitle()) && !TextUtils.isEmpty(data.getDescription())) {


                            urlPreviewLayout.setVisibility(View.VISIBLE);
                            setUrlTitle(data.getTitle());
                            setUrlDescription(data.getDescription());

                            // With no thumbnail URL, only the image card is hidden and the preview
                            // shows text only.
                            if (!TextUtils.isEmpty(data.getThumbnailURL())){
                                setThumbnailImageView(data.getThumbnailURL());
                            } else {
                                thumbnailCardView.setVisibility(View.GONE);
                            }

                        }

                        // Each lambda captures this bind's url, so a tap opens the link that was
                        // fetched. The same action goes on the card, title, description and
                        // thumbnail.
                        urlPreviewLayout.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse((url)))));
                        titleTextView.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse((url)))));
                        descriptionTextView.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse((url)))));
                        thumbnailImageView.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse((url)))));

                    } else {
                        // Null metadata hides the whole preview.
                        urlPreviewLayout.setVisibility(View.GONE);
                    }

                });

        urlEmbeddedTask.execute(url);
    }

    private void setUrlTitle(String title) {
        titleTextView.setText(title);
    }

    private void setUrlDescription(String description) {
        descriptionTextView.setText(description);
    }

    private void setThumbnailImageView(String thumbnailUrl) {

        // The image card is shown only if Glide accepts the request; an IllegalArgumentException
        // is printed and leaves the card's visibility unchanged.
        try {
            GlideApp.with(thumbnailImageView.getContext())
                    .load(thumbnailUrl)
                    .into(thumbnailImageView);
            thumbnailCardView.setVisibility(View.VISIBLE);
        } catch (IllegalArgumentException iae){
            iae.printStackTrace();
        }
    }
}
