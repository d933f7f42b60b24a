/*
 * Binds the info_dialog_fragment layout, whose LinearLayout root holds one RecyclerView under
 * fragment_info_dialog_recycler. bind resolves that list or throws a NullPointerException naming
 * its id, and both inflate overloads delegate to it after building the tree.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * The list in the test indicator dialog.
 */
public final class InfoDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentInfoDialogRecycler;

  private InfoDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentInfoDialogRecycler) {
    this.rootView = rootView;
    this.fragmentInfoDialogRecycler = fragmentInfoDialogRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is its own root. The overload
    // without a parent passes null and false, so the root's layout attributes get no parent to
    // generate layout parameters from.
    View root = inflater.inflate(R.layout.info_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogFragmentBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.fragment_info_dialog_recycler;
      RecyclerView fragmentInfoDialogRecycler = rootView.findViewById(id);
      if (fragmentInfoDialogRecycler == null) {
        break missingId;
      }

      return new InfoDialogFragmentBinding((LinearLayout) rootView, fragmentInfoDialogRecycler);
    }
    // Reached only after a break, with id naming the list that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
