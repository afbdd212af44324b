/*
 * Creates a StatisticInteractor by passing a StatisticRepository to
 * StatisticModule.provideInteractor. In the visible chain, the repository comes from the
 * OkHttpClient-based repository factory, and this interactor is in turn consumed by the
 * UmaStatistic factory.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.statistic.data.repository.StatisticRepository;
import tech.galvatix.player.statistic.domain.interactor.StatisticInteractor;

public final class StatisticModule_ProvideInteractorFactory implements Factory<StatisticInteractor> {
  private final StatisticModule module;

  private final Provider<StatisticRepository> repositoryProvider;

  public StatisticModule_ProvideInteractorFactory(StatisticModule module,
      Provider<StatisticRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StatisticInteractor get() {
    // The repository is obtained from its provider on each call, so nothing is held by this
    // factory between calls.
    return provideInteractor(module, repositoryProvider.get());
  }

  public static StatisticModule_ProvideInteractorFactory create(StatisticModule module,
      Provider<StatisticRepository> repositoryProvider) {
    return new StatisticModule_ProvideInteractorFactory(module, repositoryProvider);
  }

  public static StatisticInteractor provideInteractor(StatisticModule instance,
      StatisticRepository repository) {
    // A null interactor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
