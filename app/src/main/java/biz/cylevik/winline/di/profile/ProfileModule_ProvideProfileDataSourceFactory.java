/*
 * Supplies ProfileDataSource, the type the other profile factories here request through their
 * providers, by building it with ProfileModule.provideProfileDataSource from a provider-resolved
 * Context.
 */
package biz.cylevik.winline.di.profile;

import android.content.Context;

import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileDataSourceFactory implements Factory<ProfileDataSource> {
  private final ProfileModule module;

  private final Provider<Context> contextProvider;

  public ProfileModule_ProvideProfileDataSourceFactory(ProfileModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileDataSource get() {
    // A null from the module raises NullPointerException; nothing is cached here, so each get
    // obtains a data source anew via the module.
    return Preconditions.checkNotNull(module.provideProfileDataSource(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvideProfileDataSourceFactory create(ProfileModule module,
      Provider<Context> contextProvider) {
    return new ProfileModule_ProvideProfileDataSourceFactory(module, contextProvider);
  }

  public static ProfileDataSource proxyProvideProfileDataSource(ProfileModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideProfileDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
