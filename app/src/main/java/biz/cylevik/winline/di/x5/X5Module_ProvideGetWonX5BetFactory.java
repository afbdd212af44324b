/*
 * Supplies GetWonX5Bet, which X5Module builds from an X5DataSource and a ProfileDataSource. Both
 * dependencies come from Providers that are resolved at each get() call. create() wraps the
 * providers, while the static proxy method skips them and takes ready instances. Either path
 * throws NullPointerException if the module returns null.
 */
package biz.cylevik.winline.di.x5;

import biz.cylevik.winline.domain.profile.ProfileDataSource;
import biz.cylevik.winline.domain.x5.GetWonX5Bet;
import biz.cylevik.winline.domain.x5.X5DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5Module_ProvideGetWonX5BetFactory implements Factory<GetWonX5Bet> {
  private final X5Module module;

  private final Provider<X5DataSource> x5DataSourceProvider;

  /**
   * Passed as the module method's second argument, after the X5DataSource.
   */
  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public X5Module_ProvideGetWonX5BetFactory(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.module = module;
    this.x5DataSourceProvider = x5DataSourceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public GetWonX5Bet get() {
    // Java evaluates arguments left to right, so on every call the X5DataSource provider is
    // resolved before the ProfileDataSource provider.
    return Preconditions.checkNotNull(module.provideGetWonX5Bet(x5DataSourceProvider.get(), profileDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5Module_ProvideGetWonX5BetFactory create(X5Module module,
      Provider<X5DataSource> x5DataSourceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new X5Module_ProvideGetWonX5BetFactory(module, x5DataSourceProvider, profileDataSourceProvider);
  }

  /**
   * Use when both data sources are already in hand; there are no providers on this path.
   */
  public static GetWonX5Bet proxyProvideGetWonX5Bet(X5Module instance,
      X5DataSource x5DataSource, ProfileDataSource profileDataSource) {
    return Preconditions.checkNotNull(instance.provideGetWonX5Bet(x5DataSource, profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
