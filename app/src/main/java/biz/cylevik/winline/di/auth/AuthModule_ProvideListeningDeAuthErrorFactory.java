/*
 * Supplies ListeningDeAuthError, built from three inputs: an AuthDataSource, a ProfileDataSource
 * and an X5DataSource. Each comes from its own provider and all three are handed to
 * AuthModule.provideListeningDeAuthError. The four references set in the constructor are final and
 * shared by every get call. create mirrors the constructor, and proxyProvideListeningDeAuthError
 * makes the same module call with instances already resolved, without going through the providers.
 */
package biz.cylevik.winline.di.auth;

import biz.cylevik.winline.domain.auth.AuthDataSource;
import biz.cylevik.winline.domain.auth.ListeningDeAuthError;
import biz.cylevik.winline.domain.profile.ProfileDataSource;
import biz.cylevik.winline.domain.x5.X5DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideListeningDeAuthErrorFactory implements Factory<ListeningDeAuthError> {
  private final AuthModule module;

  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  private final Provider<X5DataSource> x5DataSourceProvider;

  public AuthModule_ProvideListeningDeAuthErrorFactory(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider,
      Provider<X5DataSource> x5DataSourceProvider) {
    this.module = module;
    this.authDataSourceProvider = authDataSourceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
    this.x5DataSourceProvider = x5DataSourceProvider;
  }

  /**
   * On each call the providers are queried left to right (auth, profile, X5), and nothing is
   * cached here. A null from the module stops with a NullPointerException carrying the message
   * below.
   */
  @Override
  public ListeningDeAuthError get() {
    return Preconditions.checkNotNull(
        module.provideListeningDeAuthError(authDataSourceProvider.get(), profileDataSourceProvider.get(), x5DataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideListeningDeAuthErrorFactory create(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider,
      Provider<X5DataSource> x5DataSourceProvider) {
    return new AuthModule_ProvideListeningDeAuthErrorFactory(module, authDataSourceProvider, profileDataSourceProvider, x5DataSourceProvider);
  }

  /**
   * Only the module's return value is checked, so null arguments reach provideListeningDeAuthError
   * as given.
   */
  public static ListeningDeAuthError proxyProvideListeningDeAuthError(AuthModule instance,
      AuthDataSource authDataSource, ProfileDataSource profileDataSource,
      X5DataSource x5DataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningDeAuthError(authDataSource, profileDataSource, x5DataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
