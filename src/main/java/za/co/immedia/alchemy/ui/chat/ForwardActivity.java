/*
 * Reads the cached group map from SettingsHelper, keeps only the groups the message may go to, and
 * lists them in a RecyclerView built in code inside fragment_container. Picking a group pushes a
 * ForwardPreviewFragment onto the back stack in that same container. A back-stack listener hides
 * the list while any preview is on the stack and shows it again once the stack is empty.
 */
package za.co.immedia.alchemy.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.ActivityForwardBinding;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.models.chat.ForwardModel;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.chat.share.SendToChatGroupsAdapter;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Forwards a message's text (EXTRA_TEXT) to another of the user's groups: lists the joined groups
 * other than the one it came from ("extra_chat_parent_id"), and the chosen one opens its preview,
 * which sends it. Closing the preview returns to the list.
 */
public class ForwardActivity extends BaseActivity implements SendToChatGroupsAdapter.GroupSelectedListener {

    private ActivityForwardBinding binding;
    /**
     * Kept as a field so the back-stack listener registered in onCreate can toggle its visibility
     * later.
     */
    private RecyclerView groupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForwardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.action_forward);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // May be null when the caller sent no parent id; equals(null) is then false for every
        // group, so no group is left out on that account.
        String parentId = getIntent().getStringExtra("extra_chat_parent_id");
        // Null when no group list has been cached yet; the list then stays empty and the screen
        // shows no rows.
        HashMap<String, ChatGroup> saved = new SettingsHelper(getApplicationContext(), new Gson()).getChatGroupListResponse();
        ArrayList<ChatGroup> groups = new ArrayList<>();
        if (saved != null) {
            for (ChatGroup group : saved.values()) {
                // A group is offered only if all three hold, e.g. a joined, writable group whose
                // id is "g2" is kept when parentId is "g1" and dropped when parentId is "g2". Rows
                // follow the HashMap's iteration order, which is not sorted.
                if (group.isJoined() && !group.isReadOnly() && !group.getId().equals(parentId)) {
                    groups.add(group);
                }
            }
        }
        SendToChatGroupsAdapter adapter = new SendToChatGroupsAdapter(groups);
        adapter.setInterface(this);
        // The list is a plain view in the container rather than a fragment, so the preview
        // fragment added to the same container lies over it.
        groupList = new RecyclerView(this);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupList.setAdapter(adapter);
        binding.fragmentContainer.addView(groupList);
        // One preview pushed gives count 1 and hides the list; pressing back pops it to 0 and
        // shows the list again.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                groupList.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onGroupSelected(ChatGroup chatGroup) {
        // The text comes straight from the launching intent's EXTRA_TEXT and is null if that extra
        // is absent.
        ForwardModel forwardModel = new ForwardModel(getIntent().getStringExtra(Intent.EXTRA_TEXT), chatGroup.getId(),
                chatGroup.getName(), chatGroup.getImageUrl());
        // add rather than replace keeps the list view underneath, and addToBackStack lets back
        // return to it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, ForwardPreviewFragment.newInstance(forwardModel))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the whole activity, even while a preview is showing, instead of popping back
        // to the list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setupComponent(AlchemyComponent appComponent) {
    }
}
