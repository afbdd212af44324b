/*
 * Exposes an UmaPlayerVisitor as UmaPlayerVisitorInput by passing it to
 * VisitorModule.provideVisitorInput; that type is what the track change listener and ExoPlayer
 * listener factories consume. get resolves the visitor, then the static helper calls the module
 * and rejects null.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput;

public final class VisitorModule_ProvideVisitorInputFactory implements Factory<UmaPlayerVisitorInput> {
  private final VisitorModule module;

  private final Provider<UmaPlayerVisitor> visitorProvider;

  public VisitorModule_ProvideVisitorInputFactory(VisitorModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    this.module = module;
    this.visitorProvider = visitorProvider;
  }

  @Override
  public UmaPlayerVisitorInput get() {
    return provideVisitorInput(module, visitorProvider.get());
  }

  public static VisitorModule_ProvideVisitorInputFactory create(VisitorModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    return new VisitorModule_ProvideVisitorInputFactory(module, visitorProvider);
  }

  public static UmaPlayerVisitorInput provideVisitorInput(VisitorModule instance,
      UmaPlayerVisitor visitor) {
    // Callers already holding a visitor can use this static form directly and still get the same
    // null check as get.
    return Preconditions.checkNotNull(instance.provideVisitorInput(visitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
