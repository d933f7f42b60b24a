/*
 * Binds the news_detail_widget_premium_no_access layout, a LinearLayout with a website button, a
 * logo and two text views, to typed fields. It uses the same ids iv_login_logo,
 * tv_no_access_text_1 and tv_no_access_text_3 as the no-access layout. It has no sign-in or
 * register button and no second text view. bind finds the four children in order and builds the
 * holder only when all of them exist.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class NewsDetailWidgetPremiumNoAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGoWebsite;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final AppCompatTextView tvNoAccessText1;

  @NonNull
  public final AppCompatTextView tvNoAccessText3;

  private NewsDetailWidgetPremiumNoAccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGoWebsite, @NonNull AppCompatImageView ivLoginLogo,
      @NonNull AppCompatTextView tvNoAccessText1, @NonNull AppCompatTextView tvNoAccessText3) {
    this.rootView = rootView;
    this.btGoWebsite = btGoWebsite;
    this.ivLoginLogo = ivLoginLogo;
    this.tvNoAccessText1 = tvNoAccessText1;
    this.tvNoAccessText3 = tvNoAccessText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetPremiumNoAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetPremiumNoAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's root rather than parent, and bind
    // needs that root. Adding it afterwards needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.news_detail_widget_premium_no_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetPremiumNoAccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    // The lookups run bt_go_website, iv_login_logo, tv_no_access_text_1 and then
    // tv_no_access_text_3. The first null breaks out with id still set to that view, so only one
    // missing view is reported even when several are absent.
    missingId: {
      id = R.id.bt_go_website;
      Button btGoWebsite = rootView.findViewById(id);
      if (btGoWebsite == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      AppCompatImageView ivLoginLogo = rootView.findViewById(id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.tv_no_access_text_1;
      AppCompatTextView tvNoAccessText1 = rootView.findViewById(id);
      if (tvNoAccessText1 == null) {
        break missingId;
      }

      id = R.id.tv_no_access_text_3;
      AppCompatTextView tvNoAccessText3 = rootView.findViewById(id);
      if (tvNoAccessText3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new NewsDetailWidgetPremiumNoAccessBinding((LinearLayout) rootView, btGoWebsite,
          ivLoginLogo, tvNoAccessText1, tvNoAccessText3);
    }
    // The numeric id becomes its full package:type/entry name, so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
