/*
 * Supplies UmaPlayerVisitorOutput objects to Dagger by calling VisitorModule.provideVisitorOutput
 * with a visitor taken from the stored provider. get() asks the provider for a visitor on every
 * call and goes through the static provideVisitorOutput, which turns a null module result into a
 * NullPointerException.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput;

public final class VisitorModule_ProvideVisitorOutputFactory implements Factory<UmaPlayerVisitorOutput> {
  private final VisitorModule module;

  private final Provider<UmaPlayerVisitor> visitorProvider;

  public VisitorModule_ProvideVisitorOutputFactory(VisitorModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    this.module = module;
    this.visitorProvider = visitorProvider;
  }

  @Override
  public UmaPlayerVisitorOutput get() {
    return provideVisitorOutput(module, visitorProvider.get());
  }

  public static VisitorModule_ProvideVisitorOutputFactory create(VisitorModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    return new VisitorModule_ProvideVisitorOutputFactory(module, visitorProvider);
  }

  public static UmaPlayerVisitorOutput provideVisitorOutput(VisitorModule instance,
      UmaPlayerVisitor visitor) {
    // A null from the module fails here with the shown message instead of being passed on to
    // whatever depends on the visitor output.
    return Preconditions.checkNotNull(instance.provideVisitorOutput(visitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
