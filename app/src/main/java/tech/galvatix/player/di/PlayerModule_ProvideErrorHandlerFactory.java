/*
 * Builds an ErrorHandler by passing a Context from its provider to
 * PlayerModule.provideErrorHandler. The module instance and the provider are fixed at
 * construction, and the Context is resolved only when get() is called.
 */
package tech.galvatix.player.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.common.data.repository.ErrorHandler;

public final class PlayerModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  public PlayerModule_ProvideErrorHandlerFactory(
      PlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorHandler get() {
    // No instance is stored, so each call resolves the Context again and asks the module for a
    // handler. Whether the same handler comes back depends on the module, not on this class.
    return provideErrorHandler(module, contextProvider.get());
  }

  public static PlayerModule_ProvideErrorHandlerFactory create(
      PlayerModule module, Provider<Context> contextProvider) {
    return new PlayerModule_ProvideErrorHandlerFactory(module, contextProvider);
  }

  public static ErrorHandler provideErrorHandler(PlayerModule instance, Context context) {
    // A null handler from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideErrorHandler(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
