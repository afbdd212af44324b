/*
 * Supplies GetX5Tours by giving X5Module an X5DataSource taken from a Provider. create() and the
 * constructor only store references. The module is first called when get() or the static proxy
 * method runs, and both reject a null result with NullPointerException.
 */
package biz.cylevik.winline.di.x5;

import biz.cylevik.winline.domain.x5.GetX5Tours;
import biz.cylevik.winline.domain.x5.X5DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5Module_ProvideGetX5ToursFactory implements Factory<GetX5Tours> {
  private final X5Module module;

  private final Provider<X5DataSource> x5DataSourceProvider;

  public X5Module_ProvideGetX5ToursFactory(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider) {
    this.module = module;
    this.x5DataSourceProvider = x5DataSourceProvider;
  }

  @Override
  public GetX5Tours get() {
    // Each call resolves the provider and invokes the module afresh, because this class holds no
    // result of its own.
    return Preconditions.checkNotNull(module.provideGetX5Tours(x5DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5Module_ProvideGetX5ToursFactory create(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider) {
    return new X5Module_ProvideGetX5ToursFactory(module, x5DataSourceProvider);
  }

  public static GetX5Tours proxyProvideGetX5Tours(X5Module instance, X5DataSource x5DataSource) {
    return Preconditions.checkNotNull(instance.provideGetX5Tours(x5DataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
