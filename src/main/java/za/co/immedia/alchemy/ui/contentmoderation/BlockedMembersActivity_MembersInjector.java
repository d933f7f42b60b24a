/*
 * Sets a BlockedMembersActivity's injected fields from Dagger providers: six fields declared on
 * its base activity, written through BaseActivity_MembersInjector, then its own CMPresenter. The
 * constructor only stores the providers. Each provider is asked for one value per injectMembers
 * call, in the fixed order of the field list.
 */
package za.co.immedia.alchemy.ui.contentmoderation;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of BlockedMembersActivity, base-class fields first.
 */
public final class BlockedMembersActivity_MembersInjector implements MembersInjector<BlockedMembersActivity> {
  /**
   * The first six providers feed base-activity fields; their order matches the base setter calls
   * in injectMembers.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  /**
   * The only provider for a field that BlockedMembersActivity declares itself.
   */
  private final Provider<CMPresenter> cmPresenterProvider;

  /**
   * Keeps the providers unresolved, so building the injector creates none of the dependencies.
   */
  public BlockedMembersActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<CMPresenter> cmPresenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.cmPresenterProvider = cmPresenterProvider;
  }

  /**
   * Static factory, equal to the constructor called with the same argument order.
   */
  public static MembersInjector<BlockedMembersActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider, Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider, Provider<CMPresenter> cmPresenterProvider) {
    return new BlockedMembersActivity_MembersInjector(analyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, cmPresenterProvider);
  }

  /**
   * Calling it again overwrites every field with fresh get() results. If a provider throws, the
   * fields before it stay set and those after it stay unset.
   */
  @Override
  public void injectMembers(BlockedMembersActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // The presenter is set last, after all the base fields.
    injectCmPresenter(instance, cmPresenterProvider.get());
  }

  /**
   * Public and static so that one field can be set without an injector. It writes the field
   * directly, so that field cannot be private.
   */
  public static void injectCmPresenter(BlockedMembersActivity instance, CMPresenter cmPresenter) {
    instance.cmPresenter = cmPresenter;
  }
}
