/*
 * Derives an UmaPlayerProfileVisitor from an UmaPlayerVisitor, the type
 * VisitorModule_ProvideVisitorFactory yields, by calling VisitorModule.provideProfileVisitor. get
 * resolves the visitor and passes it through the static helper, which rejects a null result.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.uma.model.visitor.UmaPlayerProfileVisitor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;

public final class VisitorModule_ProvideProfileVisitorFactory implements Factory<UmaPlayerProfileVisitor> {
  private final VisitorModule module;

  private final Provider<UmaPlayerVisitor> visitorProvider;

  public VisitorModule_ProvideProfileVisitorFactory(VisitorModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    this.module = module;
    this.visitorProvider = visitorProvider;
  }

  @Override
  public UmaPlayerProfileVisitor get() {
    // Whether this visitor is the same object that VisitorModule_ProvideVisitorInputFactory
    // receives depends on how the visitor provider is bound, not on this class.
    return provideProfileVisitor(module, visitorProvider.get());
  }

  public static VisitorModule_ProvideProfileVisitorFactory create(VisitorModule module,
      Provider<UmaPlayerVisitor> visitorProvider) {
    return new VisitorModule_ProvideProfileVisitorFactory(module, visitorProvider);
  }

  public static UmaPlayerProfileVisitor provideProfileVisitor(VisitorModule instance,
      UmaPlayerVisitor visitor) {
    return Preconditions.checkNotNull(instance.provideProfileVisitor(visitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
