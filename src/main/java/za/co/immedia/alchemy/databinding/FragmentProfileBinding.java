/*
 * Binds the profile screen's inflated layout, whose root is a NestedScrollView, to twelve typed
 * fields: a CountryCodePicker, three DesignEditText fields and three DesignTextInputLayouts, two
 * ImageViews, a ConstraintLayout, a RecyclerView and a TextView. inflate builds the view tree from
 * fragment_profile and delegates to bind. bind alone fills the fields, checking each in turn, and
 * only a layout in which every id is found yields an instance. The fields are final, so an
 * instance keeps referring to the views of the one tree it was bound to.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.DesignEditText;
import za.co.immedia.alchemy.ui.components.DesignTextInputLayout;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView, so callers can use scrolling methods without a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final DesignEditText emailEditText;

  @NonNull
  public final DesignTextInputLayout emailInputLayout;

  @NonNull
  public final ImageView emailVerificationInfoImageView;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final DesignEditText phoneEditText;

  @NonNull
  public final DesignTextInputLayout phoneInputLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendCodeTextView;

  @NonNull
  public final DesignEditText usernameEditText;

  @NonNull
  public final DesignTextInputLayout usernameTextInputLayout;

  /**
   * Only bind calls this, after checking each view, so the NonNull marks on the fields hold for
   * every instance.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull DesignEditText emailEditText,
      @NonNull DesignTextInputLayout emailInputLayout,
      @NonNull ImageView emailVerificationInfoImageView, @NonNull ConstraintLayout headerView,
      @NonNull DesignEditText phoneEditText, @NonNull DesignTextInputLayout phoneInputLayout,
      @NonNull ImageView profileImage, @NonNull RecyclerView recyclerView,
      @NonNull TextView sendCodeTextView, @NonNull DesignEditText usernameEditText,
      @NonNull DesignTextInputLayout usernameTextInputLayout) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.emailVerificationInfoImageView = emailVerificationInfoImageView;
    this.headerView = headerView;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.profileImage = profileImage;
    this.recyclerView = recyclerView;
    this.sendCodeTextView = sendCodeTextView;
    this.usernameEditText = usernameEditText;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout attributes are dropped, because the inflater has no
    // parent to generate LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while attaching is deferred to the check below. A true
    // attachToParent requires a non-null parent, since parent is only dereferenced there.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so views at any depth are found from
   * the root. The order of the lookups decides which id is reported when more than one is missing.
   * Example: with phone_edit_text and profile_image both absent, the block stops at
   * phone_edit_text, the sixth lookup, and only that id appears in the message.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      DesignEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      DesignTextInputLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.email_verification_info_image_view;
      ImageView emailVerificationInfoImageView = rootView.findViewById(id);
      if (emailVerificationInfoImageView == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      DesignEditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      DesignTextInputLayout phoneInputLayout = rootView.findViewById(id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_code_text_view;
      TextView sendCodeTextView = rootView.findViewById(id);
      if (sendCodeTextView == null) {
        break missingId;
      }

      id = R.id.username_edit_text;
      DesignEditText usernameEditText = rootView.findViewById(id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.username_text_input_layout;
      DesignTextInputLayout usernameTextInputLayout = rootView.findViewById(id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentProfileBinding((NestedScrollView) rootView, countryCodePicker,
          emailEditText, emailInputLayout, emailVerificationInfoImageView, headerView,
          phoneEditText, phoneInputLayout, profileImage, recyclerView, sendCodeTextView,
          usernameEditText, usernameTextInputLayout);
    }
    // Reached only via break, so id still holds the last attempted lookup, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
