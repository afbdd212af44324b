/*
 * Supplies a ReAuthManager by passing a Context from its provider to
 * MainActivityModule.provideReauthManager. The Context is resolved only when get() runs, and a
 * null result becomes a NullPointerException; proxyProvideReauthManager does the same with a
 * Context the caller already holds.
 */
package biz.cylevik.winline.presentation.mainscreen;

import android.content.Context;

import biz.cylevik.winline.data.network.ReAuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideReauthManagerFactory implements Factory<ReAuthManager> {
  private final MainActivityModule module;

  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideReauthManagerFactory(MainActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves a Context and calls the module again, so this factory caches nothing.
   */
  @Override
  public ReAuthManager get() {
    return Preconditions.checkNotNull(
        module.provideReauthManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideReauthManagerFactory create(MainActivityModule module,
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideReauthManagerFactory(module, contextProvider);
  }

  public static ReAuthManager proxyProvideReauthManager(MainActivityModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideReauthManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
