/*
 * Gives MyDevicesActivity its CMPresenter. A Dagger component builds this injector from a provider
 * and calls injectMembers, which takes a presenter from the provider on each call and stores it in
 * the activity's field through injectCmPresenter.
 */
package za.co.immedia.alchemy.ui.contentmoderation;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;

/**
 * Sets the @Inject fields of MyDevicesActivity.
 */
public final class MyDevicesActivity_MembersInjector implements MembersInjector<MyDevicesActivity> {
  private final Provider<CMPresenter> cmPresenterProvider;

  public MyDevicesActivity_MembersInjector(Provider<CMPresenter> cmPresenterProvider) {
    this.cmPresenterProvider = cmPresenterProvider;
  }

  public static MembersInjector<MyDevicesActivity> create(Provider<CMPresenter> cmPresenterProvider) {
    return new MyDevicesActivity_MembersInjector(cmPresenterProvider);
  }

  @Override
  public void injectMembers(MyDevicesActivity instance) {
    injectCmPresenter(instance, cmPresenterProvider.get());
  }

  /**
   * Static, so a caller can set the field directly without going through a provider.
   */
  public static void injectCmPresenter(MyDevicesActivity instance, CMPresenter cmPresenter) {
    instance.cmPresenter = cmPresenter;
  }
}
