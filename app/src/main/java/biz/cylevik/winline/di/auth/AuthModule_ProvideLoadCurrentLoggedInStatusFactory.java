/*
 * Supplies LoadCurrentLoggedInStatus by feeding an AuthDataSource from its provider into
 * AuthModule.provideLoadCurrentLoggedInStatus. The instance can be obtained through get, which
 * resolves the data source itself, or through the static proxy, which takes one directly. Both
 * reject a null result.
 */
package biz.cylevik.winline.di.auth;

import biz.cylevik.winline.domain.auth.AuthDataSource;
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideLoadCurrentLoggedInStatusFactory implements Factory<LoadCurrentLoggedInStatus> {
  private final AuthModule module;

  private final Provider<AuthDataSource> authDataSourceProvider;

  public AuthModule_ProvideLoadCurrentLoggedInStatusFactory(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider) {
    this.module = module;
    this.authDataSourceProvider = authDataSourceProvider;
  }

  /**
   * The AuthDataSource is fetched again on each call, and this class keeps no copy of the result.
   * Whether repeated calls share one instance therefore depends on the provider and the module.
   */
  @Override
  public LoadCurrentLoggedInStatus get() {
    return Preconditions.checkNotNull(
        module.provideLoadCurrentLoggedInStatus(authDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideLoadCurrentLoggedInStatusFactory create(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider) {
    return new AuthModule_ProvideLoadCurrentLoggedInStatusFactory(module, authDataSourceProvider);
  }

  /**
   * Same null check as get, but the data source is supplied by the caller instead of the provider.
   */
  public static LoadCurrentLoggedInStatus proxyProvideLoadCurrentLoggedInStatus(AuthModule instance,
      AuthDataSource authDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadCurrentLoggedInStatus(authDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
