/*
 * Binds one reaction cell, holding its EmojiTextView and the underline view so callers can change
 * them per item without further lookups.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * One reaction in the reactions row: the emoji and the underline that marks the chosen one.
 */
public final class GridItemReactionOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiTextView emojiTextView;

  /**
   * Typed as plain View, the type it is looked up as by selection_underline.
   */
  @NonNull
  public final View selectionUnderline;

  /**
   * Private; bind is the only caller.
   */
  private GridItemReactionOptionBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiTextView emojiTextView, @NonNull View selectionUnderline) {
    this.rootView = rootView;
    this.emojiTextView = emojiTextView;
    this.selectionUnderline = selectionUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemReactionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters from XML are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemReactionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends layout parameters. attachToRoot false keeps the cell root as
    // the returned view.
    View root = inflater.inflate(R.layout.grid_item_reaction_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemReactionOptionBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress, named in the error if that view is missing.
    int id;
    // emoji_text_view is looked up first. If it is missing, the error names it and
    // selection_underline is not searched.
    missingId: {
      id = R.id.emoji_text_view;
      EmojiTextView emojiTextView = rootView.findViewById(id);
      if (emojiTextView == null) {
        break missingId;
      }

      id = R.id.selection_underline;
      View selectionUnderline = rootView.findViewById(id);
      if (selectionUnderline == null) {
        break missingId;
      }

      // The cell root must be a LinearLayout for this cast to succeed.
      return new GridItemReactionOptionBinding((LinearLayout) rootView, emojiTextView,
          selectionUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
