/*
 * Embeds the same two-tab chat pager inside a fragment, driven by its arguments instead of an
 * intent. onCreate reads the joined flag and group information and sets the host action bar's
 * title and up button. onViewCreated builds ChatActivityAdapter on the child fragment manager and
 * pads the pager above a visible bottom-sheet indicator. For push-message launches it also selects
 * a tab by group type, using the same read-only rule as ChatActivity.
 */
package za.co.immedia.alchemy.ui.chat.information;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ActivityChatBinding;
import za.co.immedia.alchemy.models.push.PushMessageData;
import za.co.immedia.alchemy.ui.base.BaseFragment;

public class ChatFragment extends BaseFragment {

    private ActivityChatBinding binding;

    /**
     * Page count given to the adapter.
     */
    int numTabs = 2;
    /**
     * false when the argument is missing; the adapter receives its inverse.
     */
    boolean groupJoined;
    /**
     * Kept from the arguments so onViewCreated can pass the whole bundle to the adapter; null when
     * the fragment has no arguments.
     */
    Bundle bundle;
    String groupInformation;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bundle = getArguments();
        activity = getActivity();
        // The cast assumes the host is an AppCompatActivity; the later null check only covers a
        // fragment with no activity.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

        if (bundle != null) {
            groupInformation = bundle.getString("extra_chat_group_information");
            groupJoined = bundle.getBoolean("extra_chat_group_joined", false);

            Bundle bundle = getArguments();
            if (bundle != null) {
                String groupName = bundle.getString("extra_chat_group_name");
                // hasManyGroups defaults to true, so the up button shows unless the arguments
                // explicitly say false.
                boolean hasManyGroups = bundle.getBoolean("extra_chat_group_has_many_group", true);

                if (appCompatActivity != null && appCompatActivity.getSupportActionBar() != null) {
                    appCompatActivity.getSupportActionBar().setTitle(groupName);
                    appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(hasManyGroups);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityChatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the child fragment manager because the pager's pages are nested inside this
        // fragment.
        ChatActivityAdapter adapter = new ChatActivityAdapter(getChildFragmentManager(), numTabs, !groupJoined, getContext(), bundle);
        binding.chatPager.setAdapter(adapter);
        // Example: an indicator 48 px tall with an existing bottom padding of 16 px gives a bottom
        // padding of 64 px, so the last content clears the indicator. getHeight is 0 if the
        // indicator has not been laid out yet.
        if (activity.findViewById(R.id.bottom_sheet_indicator) != null && activity.findViewById(R.id.bottom_sheet_indicator).getVisibility() == View.VISIBLE) {
            binding.chatPager.setPadding(0, 0, 0, activity.findViewById(R.id.bottom_sheet_indicator).getHeight() + binding.chatPager.getPaddingBottom());
        }

        binding.tabLayout.setupWithViewPager(binding.chatPager);

        if (bundle != null) {
            PushMessageData pushMessageData = (PushMessageData) bundle.getSerializable("extra_push_message_data_object");

            if (pushMessageData != null) {
                TabLayout.Tab tab = null;

                String pushGroupType = bundle.getString("extra_chat_group_typet");
                // A read-only group selects tab 1 and any other type tab 0; a null tab from
                // getTabAt is skipped.
                if (isConversationGroup(pushGroupType)) {
                    tab = binding.tabLayout.getTabAt(0);
                } else {
                    tab = binding.tabLayout.getTabAt(1);
                }

                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    /**
     * Check if the group type is not the read-only group type
     *
     * @param chatGroupType Group type to evaluate
     * @return true when empty or not read-only
     */
    private boolean isConversationGroup(String chatGroupType) {
        return TextUtils.isEmpty(chatGroupType) || !chatGroupType.equalsIgnoreCase("ReadOnlyChatGroup");
    }
}
