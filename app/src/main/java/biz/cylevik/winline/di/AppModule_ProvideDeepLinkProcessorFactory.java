/*
 * Hands Dagger a DeeplinkProcessor by asking the AppModule it was built with each time get is
 * called, and refuses a null result. create builds the factory, while the static proxy method
 * makes the same null-checked call on a module passed in directly.
 */
package biz.cylevik.winline.di;

import biz.cylevik.winline.presentation.splash.DeeplinkProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeepLinkProcessorFactory implements Factory<DeeplinkProcessor> {
  private final AppModule module;

  public AppModule_ProvideDeepLinkProcessorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DeeplinkProcessor get() {
    return Preconditions.checkNotNull(module.provideDeepLinkProcessor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDeepLinkProcessorFactory create(AppModule module) {
    return new AppModule_ProvideDeepLinkProcessorFactory(module);
  }

  public static DeeplinkProcessor proxyProvideDeepLinkProcessor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDeepLinkProcessor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
