/*
 * Hands out the CMView held by a ContentModerationModule through providesCMView. Since the module
 * only returns the view it was built with, every get() yields that same object, and a null view
 * throws instead of being returned.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;

/**
 * Factory for {@link ContentModerationModule#providesCMView}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class ContentModerationModule_ProvidesCMViewFactory implements Factory<CMView> {
  private final ContentModerationModule module;

  public ContentModerationModule_ProvidesCMViewFactory(ContentModerationModule module) {
    this.module = module;
  }

  @Override
  public CMView get() {
    return providesCMView(module);
  }

  public static ContentModerationModule_ProvidesCMViewFactory create(ContentModerationModule module) {
    return new ContentModerationModule_ProvidesCMViewFactory(module);
  }

  public static CMView providesCMView(ContentModerationModule instance) {
    // A module built with a null view makes this throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCMView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
