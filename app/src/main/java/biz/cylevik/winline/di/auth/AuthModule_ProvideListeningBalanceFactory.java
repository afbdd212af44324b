/*
 * Supplies ListeningBalance by passing an AuthDataSource from its provider to
 * AuthModule.provideListeningBalance and rejecting a null result. get resolves the data source on
 * every call, while proxyProvideListeningBalance takes one the caller already has.
 */
package biz.cylevik.winline.di.auth;

import biz.cylevik.winline.domain.auth.AuthDataSource;
import biz.cylevik.winline.domain.auth.ListeningBalance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideListeningBalanceFactory implements Factory<ListeningBalance> {
  private final AuthModule module;

  private final Provider<AuthDataSource> authDataSourceProvider;

  public AuthModule_ProvideListeningBalanceFactory(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider) {
    this.module = module;
    this.authDataSourceProvider = authDataSourceProvider;
  }

  /**
   * No instance is kept between calls, so two get calls each reach the module and the
   * AuthDataSource provider again. Whether both return the same object depends on those, not on
   * this class.
   */
  @Override
  public ListeningBalance get() {
    return Preconditions.checkNotNull(
        module.provideListeningBalance(authDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideListeningBalanceFactory create(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider) {
    return new AuthModule_ProvideListeningBalanceFactory(module, authDataSourceProvider);
  }

  public static ListeningBalance proxyProvideListeningBalance(AuthModule instance,
      AuthDataSource authDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningBalance(authDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
