/*
 * Supplies ListeningAuthStatusChanges by resolving an AuthDataSource and a ProfileDataSource from
 * their providers and passing both to AuthModule.provideListeningAuthStatusChanges. The module and
 * both providers are fixed at construction and shared by every get call. The static proxy method
 * makes the same module call with dependencies the caller already holds, without going through the
 * providers.
 */
package biz.cylevik.winline.di.auth;

import biz.cylevik.winline.domain.auth.AuthDataSource;
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges;
import biz.cylevik.winline.domain.profile.ProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideListeningAuthStatusChangesFactory implements Factory<ListeningAuthStatusChanges> {
  private final AuthModule module;

  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public AuthModule_ProvideListeningAuthStatusChangesFactory(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.authDataSourceProvider = authDataSourceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the AuthDataSource provider is queried before the
   * ProfileDataSource provider. Nothing is cached, and a null from the module throws
   * NullPointerException.
   */
  @Override
  public ListeningAuthStatusChanges get() {
    return Preconditions.checkNotNull(
        module.provideListeningAuthStatusChanges(authDataSourceProvider.get(), profileDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideListeningAuthStatusChangesFactory create(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new AuthModule_ProvideListeningAuthStatusChangesFactory(module, authDataSourceProvider, profileDataSourceProvider);
  }

  /**
   * Only the module's return value is checked, so null arguments are passed on to the module as
   * given.
   */
  public static ListeningAuthStatusChanges proxyProvideListeningAuthStatusChanges(
      AuthModule instance, AuthDataSource authDataSource, ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningAuthStatusChanges(authDataSource, profileDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
