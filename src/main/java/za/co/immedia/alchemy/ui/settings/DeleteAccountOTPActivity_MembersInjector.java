/*
 * Dagger calls injectMembers to fill a DeleteAccountOTPActivity from seven providers kept since
 * construction, with one get() per provider per call. Six values are written through
 * BaseActivity_MembersInjector's static setters. The last, the UserAccountInteractor, is written
 * by the setter here, which assigns the activity's field directly.
 */
package za.co.immedia.alchemy.ui.settings;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of DeleteAccountOTPActivity, base-class fields first.
 */
public final class DeleteAccountOTPActivity_MembersInjector implements MembersInjector<DeleteAccountOTPActivity> {
  /**
   * Supplies the base-class tracker field; this activity has no injected tracker of its own.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  /**
   * The only provider for a field declared on the activity itself.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Providers are stored by position, in the same order that create passes them and injectMembers
   * reads them.
   */
  public DeleteAccountOTPActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  /**
   * Calls the constructor with the same arguments in the same order.
   */
  public static MembersInjector<DeleteAccountOTPActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new DeleteAccountOTPActivity_MembersInjector(analyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, userAccountInteractorProvider);
  }

  @Override
  public void injectMembers(DeleteAccountOTPActivity instance) {
    // The six base-class setters run in a fixed order before the activity's own field, and each
    // value comes from a separate get().
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // Set last, once every base-class field is in place.
    injectUserAccountInteractor(instance, userAccountInteractorProvider.get());
  }

  /**
   * Assigns directly, so userAccountInteractor must not be private; whatever is passed, null
   * included, is stored.
   */
  public static void injectUserAccountInteractor(DeleteAccountOTPActivity instance, UserAccountInteractor userAccountInteractor) {
    instance.userAccountInteractor = userAccountInteractor;
  }
}
