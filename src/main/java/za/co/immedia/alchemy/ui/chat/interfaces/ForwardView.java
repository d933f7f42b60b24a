/*
 * Contract for the forward preview screen: loading indicators, a subscription holder, error and
 * success reporting, a register prompt, toasts, share intents, and moving to another activity.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import android.content.Intent;
import android.os.Bundle;

import rx.subscriptions.CompositeSubscription;

/**
 * The forward preview, driven by its presenter.
 */
public interface ForwardView {
    void startLoading();

    void stopLoading();

    CompositeSubscription getCompositeSubscription();

    void showErrorMessage(Throwable e);

    void onSuccess();

    void finishActivity();

    void showRegisterPrompt();

    void showToast(String text, int duration);

    void startActionIntent(Intent intent, String shareTitle);

    void transitionTo(Class<?> targetActivity, Bundle extras, int enterAnimation, boolean shouldFinishCurrent);
}
