/*
 * Supplies an AuthDataSource for injection by handing a Context from contextProvider to
 * AuthModule.provideAuthDataSource and refusing a null result. Callers build it through create or
 * the constructor and then call get. proxyProvideAuthDataSource makes the same module call with a
 * Context the caller already holds.
 */
package biz.cylevik.winline.di.auth;

import android.content.Context;

import biz.cylevik.winline.domain.auth.AuthDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthDataSourceFactory implements Factory<AuthDataSource> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public AuthModule_ProvideAuthDataSourceFactory(AuthModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks contextProvider for a Context and calls the module again, because nothing is
   * cached here. A null result throws NullPointerException with the message below.
   */
  @Override
  public AuthDataSource get() {
    return Preconditions.checkNotNull(
        module.provideAuthDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideAuthDataSourceFactory create(AuthModule module,
      Provider<Context> contextProvider) {
    return new AuthModule_ProvideAuthDataSourceFactory(module, contextProvider);
  }

  public static AuthDataSource proxyProvideAuthDataSource(AuthModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAuthDataSource(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
