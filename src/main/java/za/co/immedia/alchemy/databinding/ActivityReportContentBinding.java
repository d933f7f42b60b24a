/*
 * Wraps the activity_report_content layout in an object whose ten public fields hold its required
 * children, typed and non-null, beside the ConstraintLayout root. inflate builds the tree from the
 * layout resource and passes the root to bind. bind looks each child up by ID in a fixed order and
 * wraps the loading indicator in that included layout's own binding. It then either calls the
 * private constructor or throws, naming the first missing ID.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.contentmoderation.customviews.CmMessageBubble;

public final class ActivityReportContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CmMessageBubble cmReportMessage;

  /**
   * Typed as a plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View lineSpacer;

  /**
   * A binding over the included loading indicator layout rather than a view; its own views are
   * reached through it.
   */
  @NonNull
  public final LoadingIndicatorBinding loadingIndicator;

  @NonNull
  public final TextView multiPickerSelections;

  @NonNull
  public final TextView multiPickerWidget;

  @NonNull
  public final Button reportContentButton;

  @NonNull
  public final AppCompatEditText reportDescriptionInput;

  @NonNull
  public final TextView reportDescriptionLabel;

  /**
   * Private; bind is the only caller, and it passes each argument only after its null check.
   */
  private ActivityReportContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionButtonLayout, @NonNull Button cancelButton,
      @NonNull CmMessageBubble cmReportMessage, @NonNull View lineSpacer,
      @NonNull LoadingIndicatorBinding loadingIndicator, @NonNull TextView multiPickerSelections,
      @NonNull TextView multiPickerWidget, @NonNull Button reportContentButton,
      @NonNull AppCompatEditText reportDescriptionInput, @NonNull TextView reportDescriptionLabel) {
    this.rootView = rootView;
    this.actionButtonLayout = actionButtonLayout;
    this.cancelButton = cancelButton;
    this.cmReportMessage = cmReportMessage;
    this.lineSpacer = lineSpacer;
    this.loadingIndicator = loadingIndicator;
    this.multiPickerSelections = multiPickerSelections;
    this.multiPickerWidget = multiPickerWidget;
    this.reportContentButton = reportContentButton;
    this.reportDescriptionInput = reportDescriptionInput;
    this.reportDescriptionLabel = reportDescriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to it, and false defers attaching to the
    // addView below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportContentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the constructor call to the error path. id is assigned before
    // each lookup, so it names the view that failed.
    missingId: {
      id = R.id.actionButtonLayout;
      LinearLayout actionButtonLayout = rootView.findViewById(id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cmReportMessage;
      CmMessageBubble cmReportMessage = rootView.findViewById(id);
      if (cmReportMessage == null) {
        break missingId;
      }

      id = R.id.lineSpacer;
      View lineSpacer = rootView.findViewById(id);
      if (lineSpacer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // Found as a plain View and then wrapped, so the included layout's binding can find its
      // children inside it.
      View loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_loadingIndicator = LoadingIndicatorBinding.bind(loadingIndicator);

      id = R.id.multiPickerSelections;
      TextView multiPickerSelections = rootView.findViewById(id);
      if (multiPickerSelections == null) {
        break missingId;
      }

      id = R.id.multiPickerWidget;
      TextView multiPickerWidget = rootView.findViewById(id);
      if (multiPickerWidget == null) {
        break missingId;
      }

      id = R.id.reportContentButton;
      Button reportContentButton = rootView.findViewById(id);
      if (reportContentButton == null) {
        break missingId;
      }

      id = R.id.reportDescriptionInput;
      // findViewById casts its result to the declared type, so a view of another class under this
      // ID fails with ClassCastException rather than returning null.
      AppCompatEditText reportDescriptionInput = rootView.findViewById(id);
      if (reportDescriptionInput == null) {
        break missingId;
      }

      id = R.id.reportDescriptionLabel;
      TextView reportDescriptionLabel = rootView.findViewById(id);
      if (reportDescriptionLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here even when every
      // child was found.
      return new ActivityReportContentBinding((ConstraintLayout) rootView, actionButtonLayout,
          cancelButton, cmReportMessage, lineSpacer, binding_loadingIndicator, multiPickerSelections,
          multiPickerWidget, reportContentButton, reportDescriptionInput, reportDescriptionLabel);
    }
    // For example, if cancelButton is absent, id still equals R.id.cancelButton at the jump. The
    // message then ends with its resource name, such as <package>:id/cancelButton, and no later
    // view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
