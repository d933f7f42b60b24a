/*
 * Binds the fragment_on_demand_home layout, whose root must be a CoordinatorLayout, to six typed
 * fields. inflate turns the layout into a view tree and hands its root to bind; bind resolves each
 * child by id in a fixed order and returns a new instance only when all were found. The first
 * missing id ends binding with a NullPointerException that names it, so callers can read any
 * public field without a null check.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.components.CustomEditTextWithBackPressEvent;

public final class FragmentOnDemandHomeBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomEditTextWithBackPressEvent etSearchOndemand;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final AppCompatRadioButton rbAudio;

  @NonNull
  public final AppCompatRadioButton rbVideo;

  @NonNull
  public final RadioGroup rgSbcAudioVideo;

  @NonNull
  public final ViewPager2 vpOnDemandHome;

  /**
   * Private; reached only from bind after all six lookups returned non-null views.
   */
  private FragmentOnDemandHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomEditTextWithBackPressEvent etSearchOndemand,
      @NonNull AppCompatImageView ivClearSearch, @NonNull AppCompatRadioButton rbAudio,
      @NonNull AppCompatRadioButton rbVideo, @NonNull RadioGroup rgSbcAudioVideo,
      @NonNull ViewPager2 vpOnDemandHome) {
    this.rootView = rootView;
    this.etSearchOndemand = etSearchOndemand;
    this.ivClearSearch = ivClearSearch;
    this.rbAudio = rbAudio;
    this.rbVideo = rbVideo;
    this.rgSbcAudioVideo = rgSbcAudioVideo;
    this.vpOnDemandHome = vpOnDemandHome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnDemandHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's XML layout params stay unapplied until
    // it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnDemandHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; parent only supplies
    // layout params. If attachToParent is true, parent must not be null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_on_demand_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnDemandHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // id is set just before each lookup, so a break leaves it holding the id that was not found;
    // views inside rootView and rootView itself are searched.
    missingId: {
      id = R.id.et_search_ondemand;
      CustomEditTextWithBackPressEvent etSearchOndemand = rootView.findViewById(id);
      if (etSearchOndemand == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      AppCompatImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.rb_audio;
      AppCompatRadioButton rbAudio = rootView.findViewById(id);
      if (rbAudio == null) {
        break missingId;
      }

      id = R.id.rb_video;
      AppCompatRadioButton rbVideo = rootView.findViewById(id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.rg_sbc_audio_video;
      RadioGroup rgSbcAudioVideo = rootView.findViewById(id);
      if (rgSbcAudioVideo == null) {
        break missingId;
      }

      id = R.id.vp_on_demand_home;
      ViewPager2 vpOnDemandHome = rootView.findViewById(id);
      if (vpOnDemandHome == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, even when every child
      // exists.
      return new FragmentOnDemandHomeBinding((CoordinatorLayout) rootView, etSearchOndemand,
          ivClearSearch, rbAudio, rbVideo, rgSbcAudioVideo, vpOnDemandHome);
    }
    // Example: if rb_audio is found but rb_video is not, id is R.id.rb_video here and
    // getResourceName gives the name put in the message; an id these resources do not know would
    // raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
