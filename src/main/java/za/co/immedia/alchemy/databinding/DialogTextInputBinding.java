/*
 * Wraps the dialog_text_input layout: a RelativeLayout root holding a TextInputLayout and a
 * TextInputEditText. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds both children by ID and builds the binding only when both exist; otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;

public final class DialogTextInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout outlinedTextField;

  @NonNull
  public final TextInputEditText playlistEditName;

  private DialogTextInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout outlinedTextField, @NonNull TextInputEditText playlistEditName) {
    this.rootView = rootView;
    this.outlinedTextField = outlinedTextField;
    this.playlistEditName = playlistEditName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. A null parent only means
    // the root gets no layout params from a parent.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.outlinedTextField;
      // outlinedTextField is searched first, so if both views are missing the error names
      // outlinedTextField and playlist_edit_name is never looked up.
      TextInputLayout outlinedTextField = rootView.findViewById(id);
      if (outlinedTextField == null) {
        break missingId;
      }

      id = R.id.playlist_edit_name;
      TextInputEditText playlistEditName = rootView.findViewById(id);
      if (playlistEditName == null) {
        break missingId;
      }

      return new DialogTextInputBinding((RelativeLayout) rootView, outlinedTextField,
          playlistEditName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
