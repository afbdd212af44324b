/*
 * Provides the UmaPlayerVisitor from StatisticModule.provideVisitor with no other dependencies.
 * The input and output factories both take this visitor through a Provider<UmaPlayerVisitor>.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;

public final class StatisticModule_ProvideVisitorFactory implements Factory<UmaPlayerVisitor> {
  private final StatisticModule module;

  public StatisticModule_ProvideVisitorFactory(StatisticModule module) {
    this.module = module;
  }

  @Override
  public UmaPlayerVisitor get() {
    return provideVisitor(module);
  }

  public static StatisticModule_ProvideVisitorFactory create(StatisticModule module) {
    return new StatisticModule_ProvideVisitorFactory(module);
  }

  public static UmaPlayerVisitor provideVisitor(StatisticModule instance) {
    // A null visitor from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideVisitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
