/*
 * Supplies a SpecialDataSource by calling SpecialBetsModule.provideSpecialDataSource, which takes
 * no arguments, so the factory holds only the module. Every get() calls the module again and
 * rejects a null result with a NullPointerException.
 */
package biz.cylevik.winline.di.special;

import biz.cylevik.winline.domain.special.SpecialDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpecialBetsModule_ProvideSpecialDataSourceFactory implements Factory<SpecialDataSource> {
  private final SpecialBetsModule module;

  public SpecialBetsModule_ProvideSpecialDataSourceFactory(SpecialBetsModule module) {
    this.module = module;
  }

  @Override
  public SpecialDataSource get() {
    return Preconditions.checkNotNull(
        module.provideSpecialDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SpecialBetsModule_ProvideSpecialDataSourceFactory create(
      SpecialBetsModule module) {
    return new SpecialBetsModule_ProvideSpecialDataSourceFactory(module);
  }

  /**
   * Same as get() but on a module instance passed by the caller.
   */
  public static SpecialDataSource proxyProvideSpecialDataSource(SpecialBetsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSpecialDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
