/*
 * Builds MakeLogout by passing a Context from its provider to ProfileModule.provideMakeLogout, so
 * this factory depends only on a Context and not on any data source. A null result throws
 * NullPointerException in both get and the static proxy.
 */
package biz.cylevik.winline.di.profile;

import android.content.Context;

import biz.cylevik.winline.domain.auth.MakeLogout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideMakeLogoutFactory implements Factory<MakeLogout> {
  private final ProfileModule module;

  private final Provider<Context> contextProvider;

  public ProfileModule_ProvideMakeLogoutFactory(ProfileModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MakeLogout get() {
    // The Context is looked up on each get, not held by the factory, which keeps construction free
    // of Android state.
    return Preconditions.checkNotNull(module.provideMakeLogout(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvideMakeLogoutFactory create(ProfileModule module,
      Provider<Context> contextProvider) {
    return new ProfileModule_ProvideMakeLogoutFactory(module, contextProvider);
  }

  public static MakeLogout proxyProvideMakeLogout(ProfileModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideMakeLogout(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
