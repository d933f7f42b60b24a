/*
 * Gives fragments a shared base that fills its injected helpers when the fragment is created, then
 * runs the onBindLiveData hook once the view exists. Its helpers for services, broadcasts,
 * resources, toasts, dialogs and web pages go through the host activity when attached and fall
 * back to an application context when possible, so most can be called while the fragment is
 * detached. Permission requests and getBaseActivity need a host that extends BaseActivity and
 * throw otherwise. Subclasses override onBindLiveData and onBackPressed.
 */
package za.co.immedia.alchemy.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import javax.inject.Inject;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.interfaces.ActivityFragmentListener;
import za.co.immedia.alchemy.ui.base.interfaces.BaseFragmentView;
import za.co.immedia.alchemy.ui.bottomsheets.WebViewBottomSheet;
import za.co.immedia.alchemy.ui.components.CustomDialog;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.permissions.OnPermissionRequestListener;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Base Fragment that initializes the fragment and provides helper methods for application specific
 * data binding to UI components.
 *
 * @see DaggerAlchemyComponent
 */

public abstract class BaseFragment extends Fragment implements ActivityFragmentListener, BaseFragmentView {

    @Inject
    protected UserAccountInteractor mUserAccountInteractor;

    @Inject
    protected Gson gson;

    @Inject
    protected ResourceHelper mResourceHelper;

    @Inject
    protected TenantConfigurationHelper tenantConfigurationHelperEulaUrl;

    @Inject
    protected AnalyticsTracker analyticsTracker;

    @Inject
    protected DialogHelper dialogHelper;

    @Inject
    protected ImageLoader imageLoader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and builds a new component for each fragment instance, which
        // injects this fragment's fields from the module given the current context.
        DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(getContext())).build().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so the view is in place when subclasses bind their observers; it runs
        // again each time the view is recreated.
        onBindLiveData();
    }

    /**
     * Gets the base activity {@link BaseActivity} of the fragment
     *
     * @return base activity
     * @see BaseActivity
     */
    public final BaseActivity getBaseActivity() {
        // A detached fragment has a null activity, which also fails the instanceof test, so this
        // throws in that case too.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        } else {
            throw new RuntimeException("Fragment activity is not an instance of BaseActivity.");
        }
    }

    protected final void stopService(Intent intent) {
        // Uses the application context, which falls back to the app-wide context, so stopping a
        // service still works after detach.
        getApplicationContext().stopService(intent);
    }

    public final void sendBroadcast(Intent intent) {
        FragmentActivity activity = getActivity();
        // When detached the broadcast is dropped silently.
        if (activity == null) return;
        activity.sendBroadcast(intent);
    }

    protected final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = getApplicationContext();
        // Registers on the application context, so the receiver outlives this fragment until
        // unregisterReceiver is called with the same receiver; null arguments are ignored rather
        // than passed on.
        if (context != null && receiver != null && filter != null) {
            context.registerReceiver(receiver, filter);

        }
    }

    protected final void unregisterReceiver(BroadcastReceiver receiver) {
        Context context = getApplicationContext();
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Returns false without binding when there is no host activity.
     */
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        FragmentActivity activity = getActivity();
        if (activity == null) return false;

        return activity.bindService(service, conn, flags);
    }

    protected void unbindService(ServiceConnection conn) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Unbinds through the current activity, which must be the one bindService used;
            // nothing happens when detached.
            activity.unbindService(conn);
        }
    }

    protected void startService(Intent service) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Newer Android versions throw IllegalStateException when a service is started while
            // the app is in the background; it is logged here and not rethrown, so callers cannot
            // tell whether the service started.
            try {
                activity.startService(service);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                FileLog.e("Cannot start service in BaseFragment. App is in background.");
            }
        }
    }

    protected void requestPermission(@NonNull String permission, @Nullable OnPermissionRequestListener onPermissionRequestListener) {
        FragmentActivity activity = getActivity();
        // The host activity runs the whole permission flow; the listener may be null.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.requestPermission(permission, onPermissionRequestListener);
        } else {
            throw new RuntimeException("Call this on fragment whose activity extends BaseActivity");
        }
    }

    protected boolean getBoolean(@BoolRes int resId) {
        // getResources needs an attached fragment, so unlike the colour and drawable helpers this
        // has no fallback.
        return getResources().getBoolean(resId);
    }

    @Nullable
    protected Drawable getDrawable(@DrawableRes int resId) {
        // Prefers the activity and falls back to the application context, so the lookup also works
        // while detached.
        Context context = getActivity();
        if (context == null) context = getApplicationContext();
        return ContextCompat.getDrawable(context, resId);
    }

    protected int getColor(@ColorRes int resId) {
        Context context = getActivity();
        if (context == null) context = getApplicationContext();
        return ContextCompat.getColor(context, resId);
    }

    public Context getApplicationContext() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        }

        // Reached only when detached, so callers always get a context.
        return App.getAppContext();

    }

    public void showDialog(String title, String body) {
        try {
            // getActivity may be null here; any IllegalStateException raised while building or
            // showing is logged and no dialog appears, while other exceptions propagate.
            CustomDialog.newBuilder(getActivity())
                    .setTitle(title)
                    .setMessage(body)
                    .setPositiveButton(R.string.ok, DialogFragment::dismiss)
                    .show();
        } catch (IllegalStateException e) {
            FileLog.e(e);
        }
    }

    protected void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    protected void showToast(String text) {
        // The application context lets the toast show even if the fragment has just detached.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(final String titleRes, final String messageRes, final DialogInterface.OnClickListener ok_listener,
                            final DialogInterface.OnClickListener cancel_listener, final String positive_text, final String negative_text) {
        // Only this overload passes both listeners and true for the flag; the shorter overloads
        // pass null for the cancel side and false.
        dialogHelper.displayDialog(getContext(), titleRes, messageRes, ok_listener, cancel_listener, true, positive_text, negative_text);

    }

    @Override
    public void showMessage(final String titleRes, final String messageRes, final DialogInterface.OnClickListener ok_listener, final String positive_text) {
        dialogHelper.displayDialog(getContext(), titleRes, messageRes, ok_listener, null, false, positive_text, null);
    }

    @Override
    public void showMessage(final String titleRes, final String messageRes) {
        // The button text is the fixed literal "OK", not the R.string.ok resource that showDialog
        // uses.
        dialogHelper.displayDialog(getContext(), titleRes, messageRes, null, null, false, "OK", null);
    }

    @Override
    public void showInputDialog(final String title, final String message, final DialogInterface.OnClickListener ok_listener,
                                final String positive_text, final View customView) {
        dialogHelper.displayInputDialog(getContext(), title, message, ok_listener, null, true, positive_text, null, customView);
    }

    /**
     * Back press hook; does nothing by default.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Called on view created.
     * <p> Override this to bind data to LiveData listeners implementations. </p>
     *
     * @see #onViewCreated(View, Bundle)
     */
    protected void onBindLiveData() {
    }

    protected void launchUrl(@NonNull String url) {
        // A bare null can only bind to the String overload, so this shows no title and does not
        // persist it.
        launchUrl(url, null, false);
    }

    protected void launchUrl(@NonNull String url, int title) {
        // A title given as a resource is persisted by default.
        launchUrl(url, title, true);
    }

    protected void launchUrl(@NonNull String url, int title, boolean persistTitle) {
        launchUrl(url, getString(title), persistTitle);
    }

    protected void launchUrl(@NonNull String url, String title, boolean persisTitle) {
        // The host activity is cast to AppCompatActivity, so any other host throws
        // ClassCastException; back press dismisses the sheet and dragging is turned off.
        WebViewBottomSheet
                .newBuilder((AppCompatActivity) getActivity())
                .setTitle(title)
                .setUrl(url)
                .setOnBackPressListener(WebViewBottomSheet::dismiss)
                .setPersistTitle(persisTitle)
                .setDraggable(false)
                .show();
    }
}
