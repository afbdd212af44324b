/*
 * Supplies ListeningX5Update, which X5Module builds from an X5DataSource. get() resolves the data
 * source from its Provider at call time, passes it to provideListeningX5Update and returns the
 * result after a null check. The static proxy method gives the same construction to callers that
 * hold an X5DataSource directly.
 */
package biz.cylevik.winline.di.x5;

import biz.cylevik.winline.domain.x5.ListeningX5Update;
import biz.cylevik.winline.domain.x5.X5DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5Module_ProvideListeningX5UpdateFactory implements Factory<ListeningX5Update> {
  private final X5Module module;

  private final Provider<X5DataSource> x5DataSourceProvider;

  public X5Module_ProvideListeningX5UpdateFactory(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider) {
    this.module = module;
    this.x5DataSourceProvider = x5DataSourceProvider;
  }

  @Override
  public ListeningX5Update get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(module.provideListeningX5Update(x5DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5Module_ProvideListeningX5UpdateFactory create(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider) {
    return new X5Module_ProvideListeningX5UpdateFactory(module, x5DataSourceProvider);
  }

  public static ListeningX5Update proxyProvideListeningX5Update(X5Module instance,
      X5DataSource x5DataSource) {
    return Preconditions.checkNotNull(instance.provideListeningX5Update(x5DataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
