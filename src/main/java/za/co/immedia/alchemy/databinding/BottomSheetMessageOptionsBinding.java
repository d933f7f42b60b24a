/*
 * Binds the bottom_sheet_message_options layout to its two RecyclerViews. inflate builds the tree
 * and delegates to bind, which resolves options_list_view and then reactions_list_view. It either
 * returns a binding with both set or throws, naming the first id it could not find. No adapters or
 * layout managers are set here; callers attach them to the exposed lists.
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
 * Views of the chat message options sheet: the reactions row and the list of options.
 */
public final class BottomSheetMessageOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView optionsListView;

  @NonNull
  public final RecyclerView reactionsListView;

  private BottomSheetMessageOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionsListView, @NonNull RecyclerView reactionsListView) {
    this.rootView = rootView;
    this.optionsListView = optionsListView;
    this.reactionsListView = reactionsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and nothing adds it to one;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_message_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessageOptionsBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    missingId: {
      id = R.id.options_list_view;
      // findViewById searches rootView and all its descendants, so these ids may sit at any depth
      // of the layout.
      RecyclerView optionsListView = rootView.findViewById(id);
      if (optionsListView == null) {
        break missingId;
      }

      id = R.id.reactions_list_view;
      RecyclerView reactionsListView = rootView.findViewById(id);
      if (reactionsListView == null) {
        break missingId;
      }

      return new BottomSheetMessageOptionsBinding((LinearLayout) rootView, optionsListView,
          reactionsListView);
    }
    // Runs only after a break, and id names the failed lookup. For example, if options_list_view
    // was found but the second list was not, the message names reactions_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
