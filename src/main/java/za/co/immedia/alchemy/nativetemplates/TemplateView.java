/*
 * Keeps the NativeAd and NativeTemplateStyle passed to its setters, each replacing the one stored
 * before.
 */
package za.co.immedia.alchemy.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** The frame a native ad is shown in, with the text sizes it is drawn with. */
public class TemplateView extends FrameLayout {

    private NativeTemplateStyle styles;
    private NativeAd nativeAd;

    /**
     * The Context plus AttributeSet constructor is the one LayoutInflater calls, so the view can
     * be declared in an XML layout.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
