/*
 * Binds the news_detail_widget_no_access layout to one object with a typed field for each child: a
 * LinearLayout holding two buttons, a logo image and three text views. inflate builds the view
 * tree and passes its root to bind. bind looks up the six children in a fixed order and builds the
 * holder only once all of them are found. A holder therefore never exists with a missing child
 * view.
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

public final class NewsDetailWidgetNoAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final Button btSignIn;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final AppCompatTextView tvNoAccessText1;

  @NonNull
  public final AppCompatTextView tvNoAccessText2;

  @NonNull
  public final AppCompatTextView tvNoAccessText3;

  private NewsDetailWidgetNoAccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btRegister, @NonNull Button btSignIn,
      @NonNull AppCompatImageView ivLoginLogo, @NonNull AppCompatTextView tvNoAccessText1,
      @NonNull AppCompatTextView tvNoAccessText2, @NonNull AppCompatTextView tvNoAccessText3) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.btSignIn = btSignIn;
    this.ivLoginLogo = ivLoginLogo;
    this.tvNoAccessText1 = tvNoAccessText1;
    this.tvNoAccessText2 = tvNoAccessText2;
    this.tvNoAccessText3 = tvNoAccessText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetNoAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetNoAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read layout attributes against parent and still
    // return the inflated root for bind. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.news_detail_widget_no_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetNoAccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    // Each step sets id before it calls findViewById, so a break leaves id naming the first view
    // that was not found. For example, if bt_register is present but bt_sign_in is absent, the
    // exception names bt_sign_in and the last four ids are never searched.
    missingId: {
      id = R.id.bt_register;
      Button btRegister = rootView.findViewById(id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.bt_sign_in;
      Button btSignIn = rootView.findViewById(id);
      if (btSignIn == null) {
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

      id = R.id.tv_no_access_text_2;
      AppCompatTextView tvNoAccessText2 = rootView.findViewById(id);
      if (tvNoAccessText2 == null) {
        break missingId;
      }

      id = R.id.tv_no_access_text_3;
      AppCompatTextView tvNoAccessText3 = rootView.findViewById(id);
      if (tvNoAccessText3 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // some other type.
      return new NewsDetailWidgetNoAccessBinding((LinearLayout) rootView, btRegister, btSignIn,
          ivLoginLogo, tvNoAccessText1, tvNoAccessText2, tvNoAccessText3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
