/*
 * Binds the item_admob_native_ad layout: a LinearLayout root holding a container and three
 * TemplateView instances for the small, medium and custom templates. bind requires all four
 * children and throws a NullPointerException naming the first missing one, so every field of a
 * binding is set. inflate builds the view tree and ends in bind.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.nativetemplates.TemplateView;

/**
 * One native ad row: a container with the small, medium and custom ad templates.
 */
public final class ItemAdmobNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView myTemplatecustom;

  @NonNull
  public final TemplateView myTemplatemedium;

  @NonNull
  public final TemplateView myTemplatesmall;

  @NonNull
  public final LinearLayout nativeAdContainer;

  private ItemAdmobNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull TemplateView myTemplatecustom, @NonNull TemplateView myTemplatemedium,
      @NonNull TemplateView myTemplatesmall, @NonNull LinearLayout nativeAdContainer) {
    this.rootView = rootView;
    this.myTemplatecustom = myTemplatecustom;
    this.myTemplatemedium = myTemplatemedium;
    this.myTemplatesmall = myTemplatesmall;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admob_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmobNativeAdBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // Lookups run custom, medium, small, then container. If both my_templatemedium and
    // native_ad_container are missing, the block stops at the medium template and only that id is
    // reported.
    missingId: {
      id = R.id.my_templatecustom;
      TemplateView myTemplatecustom = rootView.findViewById(id);
      if (myTemplatecustom == null) {
        break missingId;
      }

      id = R.id.my_templatemedium;
      TemplateView myTemplatemedium = rootView.findViewById(id);
      if (myTemplatemedium == null) {
        break missingId;
      }

      id = R.id.my_templatesmall;
      TemplateView myTemplatesmall = rootView.findViewById(id);
      if (myTemplatesmall == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      // findViewById searches the whole subtree under the root, so each id is found wherever it
      // sits in the hierarchy; if an id repeats, the first match in traversal order is returned.
      LinearLayout nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top view is another type fails here with
      // ClassCastException.
      return new ItemAdmobNativeAdBinding((LinearLayout) rootView, myTemplatecustom,
          myTemplatemedium, myTemplatesmall, nativeAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
