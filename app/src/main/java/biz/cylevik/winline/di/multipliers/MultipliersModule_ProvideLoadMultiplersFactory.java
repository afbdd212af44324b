/*
 * Makes a LoadMultipliers by passing a MultipliersDataSource to
 * MultipliersModule.provideLoadMultiplers. It stores the module and a provider; the data source is
 * fetched from that provider inside get(). Each get() fetches the data source and calls the module
 * afresh, since nothing is cached here. The proxy method performs the same build from a data
 * source the caller passes in.
 */
package biz.cylevik.winline.di.multipliers;

import biz.cylevik.winline.domain.multipliers.LoadMultipliers;
import biz.cylevik.winline.domain.multipliers.MultipliersDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultipliersModule_ProvideLoadMultiplersFactory
    implements Factory<LoadMultipliers> {
  private final MultipliersModule module;

  private final Provider<MultipliersDataSource> multipliersDataSourceProvider;

  public MultipliersModule_ProvideLoadMultiplersFactory(
      MultipliersModule module,
      Provider<MultipliersDataSource> multipliersDataSourceProvider) {
    this.module = module;
    this.multipliersDataSourceProvider = multipliersDataSourceProvider;
  }

  @Override
  public LoadMultipliers get() {
    // The data source is obtained before the module runs. Should the module return null, a
    // NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(
        module.provideLoadMultiplers(multipliersDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MultipliersModule_ProvideLoadMultiplersFactory create(
      MultipliersModule module,
      Provider<MultipliersDataSource> multipliersDataSourceProvider) {
    return
        new MultipliersModule_ProvideLoadMultiplersFactory(
            module, multipliersDataSourceProvider);
  }

  /**
   * Same null check as get(), but the multipliers data source comes straight from the argument.
   */
  public static LoadMultipliers proxyProvideLoadMultiplers(
      MultipliersModule instance, MultipliersDataSource multipliersDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadMultiplers(multipliersDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
