/*
 * Builds a StatisticRepository from an OkHttpClient via StatisticModule.provideRepository. This is
 * the first step of the statistics chain that continues through the interactor factory to
 * UmaStatistic.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tech.galvatix.player.statistic.data.repository.StatisticRepository;

public final class StatisticModule_ProvideRepositoryFactory implements Factory<StatisticRepository> {
  private final StatisticModule module;

  /**
   * The client is resolved only inside get(), so the factory can be built before the client is
   * available.
   */
  private final Provider<OkHttpClient> clientProvider;

  public StatisticModule_ProvideRepositoryFactory(StatisticModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public StatisticRepository get() {
    // Each call fetches a client and asks the module again, and this class stores no repository.
    return provideRepository(module, clientProvider.get());
  }

  public static StatisticModule_ProvideRepositoryFactory create(StatisticModule module,
      Provider<OkHttpClient> clientProvider) {
    return new StatisticModule_ProvideRepositoryFactory(module, clientProvider);
  }

  public static StatisticRepository provideRepository(StatisticModule instance, OkHttpClient client) {
    // A null repository from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideRepository(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
