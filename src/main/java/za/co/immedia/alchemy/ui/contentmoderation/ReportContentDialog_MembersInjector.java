/*
 * Gives ReportContentDialog its CMPresenter. A Dagger component builds this injector from a
 * provider and calls injectMembers, which takes a presenter from the provider on each call and
 * stores it in the dialog's field through injectCmPresenter.
 */
package za.co.immedia.alchemy.ui.contentmoderation;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;

/**
 * Sets the @Inject fields of ReportContentDialog.
 */
public final class ReportContentDialog_MembersInjector implements MembersInjector<ReportContentDialog> {
  private final Provider<CMPresenter> cmPresenterProvider;

  public ReportContentDialog_MembersInjector(Provider<CMPresenter> cmPresenterProvider) {
    this.cmPresenterProvider = cmPresenterProvider;
  }

  public static MembersInjector<ReportContentDialog> create(Provider<CMPresenter> cmPresenterProvider) {
    return new ReportContentDialog_MembersInjector(cmPresenterProvider);
  }

  @Override
  public void injectMembers(ReportContentDialog instance) {
    injectCmPresenter(instance, cmPresenterProvider.get());
  }

  /**
   * Static, so a caller can set the field directly without going through a provider.
   */
  public static void injectCmPresenter(ReportContentDialog instance, CMPresenter cmPresenter) {
    instance.cmPresenter = cmPresenter;
  }
}
