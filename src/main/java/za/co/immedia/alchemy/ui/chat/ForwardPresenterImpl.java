/*
 * Checks a message's text and sends a SendChatRequest through NetworkManager, reporting progress,
 * success and failure to the ForwardView. The request's subscription is kept in the view's
 * CompositeSubscription, so unsubscribing that composite also cancels a send still in flight.
 */
package za.co.immedia.alchemy.ui.chat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardView;

/**
 * Sends the forwarded message as a new chat message of the chosen group.
 */
public class ForwardPresenterImpl implements ForwardPresenter {

    private final ForwardView mForwardView;
    private final NetworkManager mNetworkManager;
    private final CompositeSubscription mCompositeSubscription;

    public ForwardPresenterImpl(ForwardView forwardView, NetworkManager networkManager, CompositeSubscription compositeSubscription) {
        mForwardView = forwardView;
        mNetworkManager = networkManager;
        mCompositeSubscription = compositeSubscription;
    }

    @Override
    public boolean isChatMessageValid(String message) {
        // Null, "" and "   " give false; " hi " gives true, since only the trimmed copy is tested
        // and the text itself is not changed.
        return message != null && !message.trim().isEmpty();
    }

    @Override
    public void sendChat(SendChatRequest sendChatRequest) {
        // Loading starts before the request, and both the success and the error branch stop it, so
        // the indicator never stays on after a result.
        mForwardView.startLoading();
        // The call runs on the io scheduler and its results are delivered on the main thread, so
        // the view methods below can touch the UI.
        mForwardView.getCompositeSubscription().add(mNetworkManager.sendChat(sendChatRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatItemResponse -> {
                    mForwardView.stopLoading();
                    mForwardView.onSuccess();
                }, e -> {
                    mForwardView.stopLoading();
                    mForwardView.showErrorMessage(e);
                }));
    }
}
