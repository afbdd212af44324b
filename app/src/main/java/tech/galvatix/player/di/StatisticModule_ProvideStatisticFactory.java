/*
 * Assembles UmaStatistic from two inputs: the visitor output view of the UmaPlayerVisitor and the
 * StatisticInteractor. Both are pulled from providers at get() time and passed to
 * StatisticModule.provideStatistic. This makes the factory the join point of the visitor chain and
 * the repository–interactor chain.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.statistic.UmaStatistic;
import tech.galvatix.player.statistic.domain.interactor.StatisticInteractor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput;

public final class StatisticModule_ProvideStatisticFactory implements Factory<UmaStatistic> {
  private final StatisticModule module;

  private final Provider<UmaPlayerVisitorOutput> visitorProvider;

  private final Provider<StatisticInteractor> interactorProvider;

  public StatisticModule_ProvideStatisticFactory(StatisticModule module,
      Provider<UmaPlayerVisitorOutput> visitorProvider,
      Provider<StatisticInteractor> interactorProvider) {
    this.module = module;
    this.visitorProvider = visitorProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UmaStatistic get() {
    // Java evaluates arguments left to right, so the visitor output is resolved before the
    // interactor. That order is what runs if either provider has side effects or fails.
    return provideStatistic(module, visitorProvider.get(), interactorProvider.get());
  }

  public static StatisticModule_ProvideStatisticFactory create(StatisticModule module,
      Provider<UmaPlayerVisitorOutput> visitorProvider,
      Provider<StatisticInteractor> interactorProvider) {
    return new StatisticModule_ProvideStatisticFactory(module, visitorProvider, interactorProvider);
  }

  public static UmaStatistic provideStatistic(StatisticModule instance,
      UmaPlayerVisitorOutput umaPlayerVisitorOutput, StatisticInteractor statisticInteractor) {
    // A null UmaStatistic from the module causes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStatistic(umaPlayerVisitorOutput, statisticInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
