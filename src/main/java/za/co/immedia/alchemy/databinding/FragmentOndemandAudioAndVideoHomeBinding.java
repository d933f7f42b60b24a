/*
 * Binds the three child views of the fragment_ondemand_audio_and_video_home layout, under a
 * CoordinatorLayout root, to typed fields. inflate builds the tree and calls bind, which looks up
 * each child by id and returns an instance only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import za.co.immedia.alchemy.R;

public final class FragmentOndemandAudioAndVideoHomeBinding implements ViewBinding {
  /**
   * Root view from bind, cast to CoordinatorLayout and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout idAppbar;

  @NonNull
  public final TabLayout tlHomeDownload;

  @NonNull
  public final ViewPager2 vpHomeDownload;

  /**
   * Private, so every instance comes from bind with all fields non-null.
   */
  private FragmentOndemandAudioAndVideoHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout idAppbar, @NonNull TabLayout tlHomeDownload,
      @NonNull ViewPager2 vpHomeDownload) {
    this.rootView = rootView;
    this.idAppbar = idAppbar;
    this.tlHomeDownload = tlHomeDownload;
    this.vpHomeDownload = vpHomeDownload;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOndemandAudioAndVideoHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOndemandAudioAndVideoHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root; addView attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ondemand_audio_and_video_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOndemandAudioAndVideoHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // A break leaves id at the lookup that returned null, so only the first missing child is
    // reported.
    missingId: {
      id = R.id.id_appbar;
      AppBarLayout idAppbar = rootView.findViewById(id);
      if (idAppbar == null) {
        break missingId;
      }

      id = R.id.tlHomeDownload;
      TabLayout tlHomeDownload = rootView.findViewById(id);
      if (tlHomeDownload == null) {
        break missingId;
      }

      id = R.id.vpHomeDownload;
      ViewPager2 vpHomeDownload = rootView.findViewById(id);
      if (vpHomeDownload == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentOndemandAudioAndVideoHomeBinding((CoordinatorLayout) rootView, idAppbar,
          tlHomeDownload, vpHomeDownload);
    }
    // Example: if id_appbar and tlHomeDownload exist but vpHomeDownload does not, the message
    // names R.id.vpHomeDownload by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
