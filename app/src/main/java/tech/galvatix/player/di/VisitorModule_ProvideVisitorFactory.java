/*
 * Supplies the base UmaPlayerVisitor from VisitorModule without inputs; both the profile-visitor
 * and visitor-input factories take this type as their one dependency.
 */
package tech.galvatix.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;

public final class VisitorModule_ProvideVisitorFactory implements Factory<UmaPlayerVisitor> {
  private final VisitorModule module;

  public VisitorModule_ProvideVisitorFactory(VisitorModule module) {
    this.module = module;
  }

  @Override
  public UmaPlayerVisitor get() {
    return provideVisitor(module);
  }

  public static VisitorModule_ProvideVisitorFactory create(VisitorModule module) {
    return new VisitorModule_ProvideVisitorFactory(module);
  }

  public static UmaPlayerVisitor provideVisitor(VisitorModule instance) {
    // A null visitor from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVisitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
