/*
 * Supplies GetMyX5History through X5Module.provideLoadX5History, which takes an X5DataSource and
 * an AuthDataSource. The factory stores one Provider per dependency, resolves both at each get()
 * call and passes them in that order. The module method's name differs from the type it returns,
 * so search for provideLoadX5History when tracing it. Both get() and the static proxy method throw
 * NullPointerException on a null result.
 */
package biz.cylevik.winline.di.x5;

import biz.cylevik.winline.domain.auth.AuthDataSource;
import biz.cylevik.winline.domain.x5.X5DataSource;
import biz.cylevik.winline.domain.x5.history.GetMyX5History;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5Module_ProvideLoadX5HistoryFactory implements Factory<GetMyX5History> {
  private final X5Module module;

  private final Provider<X5DataSource> x5DataSourceProvider;

  /**
   * Source of the AuthDataSource, passed as the module method's second argument.
   */
  private final Provider<AuthDataSource> authDataSourceProvider;

  public X5Module_ProvideLoadX5HistoryFactory(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider,
      Provider<AuthDataSource> authDataSourceProvider) {
    this.module = module;
    this.x5DataSourceProvider = x5DataSourceProvider;
    this.authDataSourceProvider = authDataSourceProvider;
  }

  @Override
  public GetMyX5History get() {
    // The X5DataSource provider is resolved first, then the AuthDataSource provider, since Java
    // evaluates arguments left to right.
    return Preconditions.checkNotNull(module.provideLoadX5History(x5DataSourceProvider.get(), authDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5Module_ProvideLoadX5HistoryFactory create(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider,
      Provider<AuthDataSource> authDataSourceProvider) {
    return new X5Module_ProvideLoadX5HistoryFactory(module, x5DataSourceProvider, authDataSourceProvider);
  }

  public static GetMyX5History proxyProvideLoadX5History(X5Module instance,
      X5DataSource x5DataSource, AuthDataSource authDataSource) {
    return Preconditions.checkNotNull(instance.provideLoadX5History(x5DataSource, authDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
