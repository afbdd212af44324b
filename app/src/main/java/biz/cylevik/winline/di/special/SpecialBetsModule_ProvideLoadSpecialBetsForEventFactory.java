/*
 * Builds LoadSpecialBetsForEvent through SpecialBetsModule, feeding it a SpecialDataSource taken
 * from an injected Provider. The module and provider are fixed at construction, while the data
 * source itself is resolved only inside get(), once per call. A null from the module is never
 * passed on, because checkNotNull throws a NullPointerException instead. The static proxy applies
 * the same rule to a data source passed in directly.
 */
package biz.cylevik.winline.di.special;

import biz.cylevik.winline.domain.special.SpecialDataSource;
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBetsForEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpecialBetsModule_ProvideLoadSpecialBetsForEventFactory implements Factory<LoadSpecialBetsForEvent> {
  private final SpecialBetsModule module;

  private final Provider<SpecialDataSource> specialDataSourceProvider;

  public SpecialBetsModule_ProvideLoadSpecialBetsForEventFactory(SpecialBetsModule module,
      Provider<SpecialDataSource> specialDataSourceProvider) {
    this.module = module;
    this.specialDataSourceProvider = specialDataSourceProvider;
  }

  @Override
  public LoadSpecialBetsForEvent get() {
    // specialDataSourceProvider.get() runs before the module method, so a failure in that provider
    // surfaces here before provideLoadSpecialBetsForEvent is reached.
    return Preconditions.checkNotNull(
        module.provideLoadSpecialBetsForEvent(specialDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SpecialBetsModule_ProvideLoadSpecialBetsForEventFactory create(
      SpecialBetsModule module, Provider<SpecialDataSource> specialDataSourceProvider) {
    return new SpecialBetsModule_ProvideLoadSpecialBetsForEventFactory(module, specialDataSourceProvider);
  }

  public static LoadSpecialBetsForEvent proxyProvideLoadSpecialBetsForEvent(
      SpecialBetsModule instance, SpecialDataSource specialDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadSpecialBetsForEvent(specialDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
