/*
 * Shows a preview of a message about to be forwarded to a chat group, and sends it when the
 * forward menu item is tapped. The ForwardModel arrives serialized in the fragment arguments.
 * onViewCreated reads it and fills in the message text, the group name and a circle-cropped group
 * image. Dagger injection in onCreate supplies the presenter and a CompositeSubscription, which
 * onDestroy clears. The presenter reports back through ForwardView: startLoading and stopLoading
 * gate repeat sends through canSendMessage, onSuccess shows a toast and finishes the host
 * activity, and showErrorMessage shows a general error.
 */
package za.co.immedia.alchemy.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.databinding.FragmentForwardPreviewBinding;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ForwardModule;
import za.co.immedia.alchemy.di.interfaces.DaggerForwardComponent;
import za.co.immedia.alchemy.models.chat.ForwardModel;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardView;

public class ForwardPreviewFragment extends BaseFragment implements ForwardView {

    /**
     * Key under which newInstance stores the model and onViewCreated reads it back.
     */
    public static final String EXTRA_FORWARDED         ="extra_forwarded";

    private FragmentForwardPreviewBinding binding;

    @Inject
    ForwardPresenter mForwardPresenter;

    @Inject
    CompositeSubscription mCompositeSubscription;

    /**
     * Starts true so the first tap can send. startLoading clears it while the presenter works and
     * stopLoading restores it, so forward taps during a send are ignored.
     */
    private boolean canSendMessage                     = true;
    /**
     * Stays null until onViewCreated reads the arguments. sendMessage and onSuccess dereference it
     * without a check, so they depend on a model having been supplied.
     */
    private ForwardModel forwardModel;

    /**
     * The model goes into the arguments Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static ForwardPreviewFragment newInstance(ForwardModel forwardModel) {

        ForwardPreviewFragment fragment = new ForwardPreviewFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_FORWARDED, forwardModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Injection runs in onCreate, before any view or menu callback, so mForwardPresenter and
        // mCompositeSubscription are set by the time setUpViews or sendMessage use them.
        DaggerForwardComponent.builder()
                .alchemyComponent(App.getInstance().getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .forwardModule(new ForwardModule(this))
                .build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentForwardPreviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();


        if (bundle != null) {
            forwardModel = (ForwardModel) bundle.getSerializable(EXTRA_FORWARDED);
        }

        // With no arguments or no stored model, the views stay unfilled, but the options menu is
        // still inflated.
        if (forwardModel != null) {
            setUpViews();
        }
    }

    private void setUpViews() {

        binding.forwardedMessage.setText(forwardModel.getMessage());

        binding.forwardGroupName.setText(forwardModel.getGroupName());

        // The close button pops this fragment only when the parent back stack has entries; with an
        // empty stack the tap does nothing.
        binding.forwardClose.setOnClickListener(v -> {
            if (getParentFragmentManager().getBackStackEntryCount() != 0) {
                getParentFragmentManager().popBackStack();
            }
        });


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.circleCrop();

        // Uses the same drawable as the placeholder while loading and as the error image, so a
        // failed URL load still shows the group placeholder.
        GlideApp.with(requireContext())
                .load(forwardModel.getGroupImageUrl())
                .error(R.drawable.bg_chat_group_placeholder)
                .circleCrop()
                .placeholder(R.drawable.bg_chat_group_placeholder)
                .into(binding.forwardGroupImageView);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_forward_preview, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the forward item triggers a send, and only while canSendMessage is true; every item
        // still falls through to super.
        if (item.getItemId() == R.id.menu_forward_item) {
            if (canSendMessage) {
                sendMessage();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void sendMessage() {

        // The presenter decides whether the text is sendable. An invalid message shows the
        // empty_message_error toast and builds no request.
        if (mForwardPresenter.isChatMessageValid(forwardModel.getMessage())) {

            // The analytics event fires only for messages that passed validation, before the
            // request is sent.
            analyticsTracker.sendEventChatText();

            // The request pairs the forwarded text with the target group's id from the same model.
            SendChatRequest sendChatRequest = new SendChatRequest(forwardModel.getMessage(), forwardModel.getGroupId());

            mForwardPresenter.sendChat(sendChatRequest);
        } else {
            Toast.makeText(getActivity(), R.string.empty_message_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startLoading() {
        canSendMessage = false;
    }

    @Override
    public void stopLoading() {
         canSendMessage = true;

    }

    /**
     * Returns the injected mCompositeSubscription, so subscriptions added through this getter are
     * held by the fragment and released in onDestroy.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onDestroy() {
        // clear() unsubscribes every pending presenter subscription so none calls back into a
        // destroyed fragment.
        mCompositeSubscription.clear();
        super.onDestroy();
    }

    @Override
    public void showErrorMessage(Throwable e) {
        // The Throwable is not shown; the user always sees the same generic error title and text.
        showMessage(getString(R.string.error), getString(R.string.error_general));

    }

    @Override
    public void onSuccess() {
        // Formats message_forwarded_label with the group name. finishActivity then closes the
        // whole host activity, not just this fragment.
        String success = getString(R.string.message_forwarded_label, forwardModel.getGroupName());
        Toast.makeText(getContext(), success, Toast.LENGTH_SHORT).show();
        finishActivity();
    }

    @Override
    public void finishActivity() {
        // getActivity() is null once the fragment is detached, so a late callback finishes
        // nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * These remaining ForwardView callbacks have empty bodies in this fragment.
     */
    @Override
    public void showRegisterPrompt() {

    }

    @Override
    public void showToast(String text, int duration) {

    }

    @Override
    public void startActionIntent(Intent intent, String shareTitle) {

    }

    @Override
    public void transitionTo(Class<?> targetActivity, @Nullable Bundle extras, int enterAnimation, boolean shouldFinishCurrent) {

    }
}
