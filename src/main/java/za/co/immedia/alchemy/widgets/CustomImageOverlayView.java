/*
 * Overlay view with header, sub-header and description text plus back and share icons, inflated
 * from a layout into itself. Clicks on back and share are forwarded to an ImagePreviewListener,
 * and share also passes the stored image URL.
 */
package za.co.immedia.alchemy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import za.co.immedia.alchemy.R;

public class CustomImageOverlayView extends RelativeLayout {

    private ImagePreviewListener imagePreviewListener;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_sub_header)
    TextView tv_sub_header;
    @BindView(R.id.tv_description)
    TextView tv_description;

    private String imageUrl;

    /**
     * Only this constructor sets the listener and image URL that the click handlers use.
     */
    public CustomImageOverlayView(Context context, ImagePreviewListener listener, String imageUrl) {
        super(context);
        this.imagePreviewListener = listener;
        this.imageUrl = imageUrl;
        init();
    }

    public CustomImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomImageOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before binding so the annotated fields and click handlers can find
        // their views. Every constructor runs this, so the setters work right after construction.
        View inflatedView = inflate(getContext(), R.layout.view_image_overlay, this);
        ButterKnife.bind(inflatedView, this);
    }

    @OnClick(R.id.iv_share)
    public void onClickShare() {
        imagePreviewListener.onClickShare(imageUrl);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        imagePreviewListener.onClickBack();
    }

    public void setHeader(String val) {
        tv_header.setText(val);
    }

    public void setSubHeader(String val) {
        tv_sub_header.setText(val);
    }

    public void setDescription(String val) {
        tv_description.setText(val);
    }

    /**
     * Callbacks for the overlay's share and back icons.
     */
    public interface ImagePreviewListener {
        void onClickShare(String imageUrl);

        void onClickBack();
    }
}
