/*
 * Binds the news_category_item layout, whose root view is the CheckBox itself. Both inflate
 * overloads end in bind, which casts the root and stores the same instance as the root and as
 * cbNewsCategory, so checking either one changes the same box.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

@SuppressWarnings("unchecked")
public final class NewsCategoryItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbNewsCategory;

  private NewsCategoryItemBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox cbNewsCategory) {
    this.rootView = rootView;
    this.cbNewsCategory = cbNewsCategory;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params. Attaching is left
    // to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCategoryItemBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so a null root is rejected here before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckBox cbNewsCategory = (CheckBox) rootView;

    return new NewsCategoryItemBinding((CheckBox) rootView, cbNewsCategory);
  }
}
