/*
 * Provides a MultipliersDataSource from MultipliersModule.provideMultiplierDataSource, which needs
 * no inputs. The only stored state is the module, and get() calls it on every request.
 */
package biz.cylevik.winline.di.multipliers;

import biz.cylevik.winline.domain.multipliers.MultipliersDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultipliersModule_ProvideMultiplierDataSourceFactory
    implements Factory<MultipliersDataSource> {
  private final MultipliersModule module;

  public MultipliersModule_ProvideMultiplierDataSourceFactory(MultipliersModule module) {
    this.module = module;
  }

  @Override
  public MultipliersDataSource get() {
    // A null returned by the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMultiplierDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MultipliersModule_ProvideMultiplierDataSourceFactory create(
      MultipliersModule module) {
    return new MultipliersModule_ProvideMultiplierDataSourceFactory(module);
  }

  /**
   * Static route to the same module call, for a caller holding the module instance.
   */
  public static MultipliersDataSource proxyProvideMultiplierDataSource(MultipliersModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMultiplierDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
