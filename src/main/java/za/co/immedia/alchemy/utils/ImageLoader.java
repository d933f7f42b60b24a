/*
 * Loads remote images into ImageViews through Glide, wrapping each URL with
 * Utility.getGlideUrlWithWebP first. The three methods differ in scaling and in how they handle an
 * empty URL: the first two show R.drawable.dialboard_placeholder for an empty or null URL, while
 * loadImageCenterCrop leaves the view untouched when the URL is empty or the context is null.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;

import javax.inject.Inject;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;

public class ImageLoader {

    @Inject
    public ImageLoader() {
    }

    /**
     * A placeholderId of -1 means no placeholder is shown while the image loads.
     */
    public void loadImage(Context context, String url, int placeholderId, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.dialboard_placeholder);
        } else {
            RequestOptions options = new RequestOptions().fitCenter();
            if(placeholderId != -1) {
                options.placeholder(placeholderId);
            }
            GlideUrl glideUrl = Utility.getGlideUrlWithWebP(url);
            GlideApp.with(context).load(glideUrl).apply(options).into(imageView);
        }
    }

    public void loadImageCenterFit(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.dialboard_placeholder);
        } else {
            // The request is sized to the view's current width and height, so it depends on the
            // view's size at the time of the call.
            RequestOptions options = new RequestOptions().fitCenter()
                    .placeholder(R.drawable.bg_placeholder)
                    .override(imageView.getWidth(), imageView.getHeight());
            GlideUrl glideUrl = Utility.getGlideUrlWithWebP(url);
            GlideApp.with(context).load(glideUrl).apply(options).into(imageView);
        }
    }

    public void loadImageCenterCrop(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            if (context != null) {
                GlideUrl glideUrl = Utility.getGlideUrlWithWebP(url);
                // Center-crop fills the view and trims the overflow, where the other two methods
                // fit the whole image inside.
                GlideApp.with(context).load(glideUrl).apply(RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.bg_placeholder)
                        .override(imageView.getWidth(), imageView.getHeight())
                ).into(imageView);
            }
        }
    }
}
