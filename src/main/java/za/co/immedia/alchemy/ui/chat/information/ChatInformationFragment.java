/*
 * Shows a chat group's name, image and HTML information text. onCreate reads the group details
 * from the host activity's intent extras and falls back to fragment arguments only when the intent
 * has no extras. onViewCreated loads a bundled drawable when a local image name is given and the
 * image URL otherwise. It then renders the information text in a WebView.
 */
package za.co.immedia.alchemy.ui.chat.information;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import za.co.immedia.alchemy.databinding.FragmentInformationBinding;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.utils.Utility;

public class ChatInformationFragment extends BaseFragment {

    private FragmentInformationBinding binding;

    public FragmentActivity activity;

    private String groupName;
    private String groupInformation;
    private String groupImageUrl;
    private String groupImageBundled;

    /**
     * The screen analytics event is sent on every resume, guarded because analyticsTracker may be
     * null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (analyticsTracker != null) {
            analyticsTracker.sendScreenChatInformation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                if(getActivity().getIntent() != null) {
                    Bundle bundle;
                    // Intent extras win over arguments: if the activity intent carries any extras,
                    // the arguments are ignored even when those extras lack the group keys.
                    if(getActivity().getIntent().getExtras() != null){
                        bundle = getActivity().getIntent().getExtras();
                    } else {
                        bundle = getArguments();
                    }

                    if (bundle != null) {
                        groupName = bundle.getString("extra_chat_group_name");
                        groupInformation = bundle.getString("extra_chat_group_information");
                        groupImageUrl = bundle.getString("extra_chat_group_image");
                        groupImageBundled = bundle.getString("extra_chat_group_image_local");
                }
            }
        }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInformationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty local image name takes priority; a null or empty one falls through to
        // loading groupImageUrl.
        if (!TextUtils.isEmpty(groupImageBundled)) {
            Drawable drawable = Utility.getGroupImageDrawable(activity, groupImageBundled);
            Glide.with(this)
                    .load(drawable)
                    .into(binding.thumbnailImageView);
        } else {
            Glide.with(this)
                    .load(groupImageUrl)
                    .into(binding.thumbnailImageView);
        }

        binding.titleTextView.setText(groupName);
        // The WebView is loaded only when information text exists; otherwise it stays blank.
        if (groupInformation != null) {
            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden, and the
            // transparent background lets the layout behind show through.
            binding.wvInfo.getSettings().setBuiltInZoomControls(true);
            binding.wvInfo.getSettings().setDisplayZoomControls(false);
            binding.wvInfo.setBackgroundColor(Color.TRANSPARENT);
            // A null base URL makes the WebView treat the string as standalone UTF-8 HTML with an
            // about:blank origin.
            binding.wvInfo.loadDataWithBaseURL(null, groupInformation, "text/html", "UTF-8", null);
        }
    }

}
