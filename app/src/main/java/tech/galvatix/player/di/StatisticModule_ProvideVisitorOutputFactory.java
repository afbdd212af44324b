/*
 * Derives an UmaPlayerVisitorOutput from an UmaPlayerVisitor through
 * StatisticModule.provideVisitorOutput. That output is what the UmaStatistic factory consumes,
 * linking the visitor to statistics.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput;

public final class StatisticModule_ProvideVisitorOutputFactory implements Factory<UmaPlayerVisitorOutput> {
  private final StatisticModule module;

  private final Provider<UmaPlayerVisitor> visitorProvider;

  public StatisticModule_ProvideVisitorOutputFactory(StatisticModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    this.module = module;
    this.visitorProvider = visitorProvider;
  }

  @Override
  public UmaPlayerVisitorOutput get() {
    // No caching occurs here, so each get() resolves the visitor and calls the module again.
    // Sharing one visitor with the input side relies on the provider's binding.
    return provideVisitorOutput(module, visitorProvider.get());
  }

  public static StatisticModule_ProvideVisitorOutputFactory create(StatisticModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    return new StatisticModule_ProvideVisitorOutputFactory(module, visitorProvider);
  }

  public static UmaPlayerVisitorOutput provideVisitorOutput(StatisticModule instance,
      UmaPlayerVisitor umaPlayerVisitor) {
    // A null output from the module is rejected with NullPointerException before it can reach
    // UmaStatistic.
    return Preconditions.checkNotNull(instance.provideVisitorOutput(umaPlayerVisitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
