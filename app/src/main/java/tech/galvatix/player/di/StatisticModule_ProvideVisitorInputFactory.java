/*
 * Derives an UmaPlayerVisitorInput from an UmaPlayerVisitor through
 * StatisticModule.provideVisitorInput. The output factory takes the same kind of visitor provider,
 * so both sides of the visitor can be built from one visitor if that provider returns a single
 * instance.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput;

public final class StatisticModule_ProvideVisitorInputFactory implements Factory<UmaPlayerVisitorInput> {
  private final StatisticModule module;

  private final Provider<UmaPlayerVisitor> visitorProvider;

  public StatisticModule_ProvideVisitorInputFactory(StatisticModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    this.module = module;
    this.visitorProvider = visitorProvider;
  }

  @Override
  public UmaPlayerVisitorInput get() {
    // The visitor is fetched per call. Whether input and output see the same visitor depends on
    // how the Provider<UmaPlayerVisitor> is bound, not on this class.
    return provideVisitorInput(module, visitorProvider.get());
  }

  public static StatisticModule_ProvideVisitorInputFactory create(StatisticModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    return new StatisticModule_ProvideVisitorInputFactory(module, visitorProvider);
  }

  public static UmaPlayerVisitorInput provideVisitorInput(StatisticModule instance,
      UmaPlayerVisitor umaPlayerVisitor) {
    // A null input from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVisitorInput(umaPlayerVisitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
