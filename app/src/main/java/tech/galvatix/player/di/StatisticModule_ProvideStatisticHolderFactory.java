/*
 * Builds the StatisticHolder from an OkHttpClient and an UmaPlayerVisitorOutput, delegating the
 * construction to StatisticModule. get resolves the HTTP client first and the visitor output
 * second, then calls the static provideStatisticHolder, which forwards both with the module and
 * throws if the module returns null.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tech.galvatix.player.statistic.StatisticHolder;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput;

public final class StatisticModule_ProvideStatisticHolderFactory implements Factory<StatisticHolder> {
  private final StatisticModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<UmaPlayerVisitorOutput> visitorProvider;

  public StatisticModule_ProvideStatisticHolderFactory(StatisticModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<UmaPlayerVisitorOutput> visitorProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.visitorProvider = visitorProvider;
  }

  @Override
  public StatisticHolder get() {
    // No client or visitor is stored by this class; each get call asks the providers again, so the
    // holder receives whatever instances those bindings hand out.
    return provideStatisticHolder(module, httpClientProvider.get(), visitorProvider.get());
  }

  public static StatisticModule_ProvideStatisticHolderFactory create(StatisticModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<UmaPlayerVisitorOutput> visitorProvider) {
    return new StatisticModule_ProvideStatisticHolderFactory(module, httpClientProvider, visitorProvider);
  }

  public static StatisticHolder provideStatisticHolder(StatisticModule instance,
      OkHttpClient okHttpClient, UmaPlayerVisitorOutput visitorOutput) {
    return Preconditions.checkNotNull(instance.provideStatisticHolder(okHttpClient, visitorOutput), "Cannot return null from a non-@Nullable @Provides method");
  }
}
