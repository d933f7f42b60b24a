/*
 * Shows a bottom sheet with a title, a message, a progress bar with matching text, and a cancel
 * button. Instances come from a Builder whose Params object goes directly to the dialog, and the
 * title and message are copied into the fragment arguments. When the system recreates the dialog
 * without params, onCreate rebuilds title and message from those arguments and leaves the cancel
 * listener unset. Callers push progress through setProgress once the view has been created.
 */
package za.co.immedia.alchemy.ui.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.BottomSheetProgressBinding;
import za.co.immedia.alchemy.models.listeners.OnDialogButtonClickListener;
import za.co.immedia.alchemy.utils.FileLog;

public class ProgressBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Tag under which callers can add and find this dialog in a fragment manager.
     */
    public final static String TAG = "ProgressBottomSheetDialog";

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /**
     * Set directly by newInstance, or rebuilt in onCreate after recreation; it is non-null from
     * onCreate on.
     */
    private Params params;
    private BottomSheetProgressBinding binding;

    /**
     * Public so that the fragment manager can recreate the dialog; create instances through the Builder.
     */
    public ProgressBottomSheetDialog() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static ProgressBottomSheetDialog newInstance(Params params) {
        // The Builder's own Params object is stored, not a copy, so setter calls after build still
        // change this dialog.
        ProgressBottomSheetDialog instance = new ProgressBottomSheetDialog();
        // Title and message are also kept in arguments so they survive recreation by the system;
        // the listener is not restored.
        instance.params = params;
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, params.title);
        args.putString(ARG_MESSAGE, params.message);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only for instances not made by newInstance, such as the system recreating the
        // dialog, so the listener stays null and cancel just dismisses.
        if (params == null) {
            params = new Params();
            Bundle args = getArguments();
            if (args != null) {
                params.title = args.getString(ARG_TITLE);
                params.message = args.getString(ARG_MESSAGE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetProgressBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.titleTextView.setText(params.title);

        binding.messageTextView.setText(params.message);

        binding.cancelButton.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener sees an already
            // dismissed dialog.
            dismiss();
            if (params.listener != null) {
                params.listener.onClick(this);
            }
        });

    }

    /**
     * Needs the view created, since binding is assigned in onCreateView; an earlier call hits a
     * null binding that is not caught.
     */
    public void setProgress(int position) {
        try {
            // For position 40 the text is info_progress formatted with 40 and the indicator is set
            // to 40; getString throws IllegalStateException once detached, which is logged and
            // leaves the view as it was.
            binding.progressTextView.setText(getString(R.string.info_progress, position));
            binding.progressIndicator.setProgress(position);
        } catch (IllegalStateException e) {
            FileLog.e(e);
        }
    }

    /**
     * Collects title, message and cancel listener into one Params object that build hands to a new
     * dialog.
     */
    public static class Builder {
        private final Context context;
        private final Params params;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        @NonNull
        public Builder setTitle(@StringRes int id) {
            // Resource titles are resolved to text right away with the builder's context, so the
            // dialog only ever stores a String.
            return setTitle(context.getString(id));
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            this.params.title = title;
            return this;
        }

        @NonNull
        public Builder setMessage(@StringRes int id) {
            return setMessage(context.getString(id));
        }

        @NonNull
        public Builder setMessage(@Nullable String message) {
            this.params.message = message;
            return this;
        }

        @NonNull
        public Builder setOnClickCancelButtonClickListener(OnDialogButtonClickListener<ProgressBottomSheetDialog> onClickListener) {
            this.params.listener = onClickListener;
            return this;
        }

        public ProgressBottomSheetDialog build() {
            return newInstance(params);
        }
    }

    private static class Params {
        private OnDialogButtonClickListener<ProgressBottomSheetDialog> listener;
        private String title;
        private String message;
    }
}
