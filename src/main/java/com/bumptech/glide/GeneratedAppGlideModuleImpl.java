/*
 * Adapts the app's FabrikGlideModule to the GeneratedAppGlideModule contract Glide expects. The
 * constructor makes one module instance. Every callback forwards to it unchanged, so the options,
 * components and manifest choice all come from that single module.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import za.co.immedia.alchemy.FabrikGlideModule;

/**
 * Written by hand in the shape Glide's annotation processor generates for the app's
 * FabrikGlideModule: Glide finds this class by name at start and applies the module's options.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Made once per instance of this class and used by every forwarding method below.
   */
  private final FabrikGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new FabrikGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set: this class excludes no module class.
    return Collections.emptySet();
  }
}
