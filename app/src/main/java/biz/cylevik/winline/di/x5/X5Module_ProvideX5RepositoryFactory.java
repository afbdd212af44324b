/*
 * Supplies X5DataSource, the type the other factories here take as a dependency, built by
 * X5Module.provideX5Repository from an Android Context.
 */
package biz.cylevik.winline.di.x5;

import android.content.Context;

import biz.cylevik.winline.domain.x5.X5DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5Module_ProvideX5RepositoryFactory implements Factory<X5DataSource> {
  private final X5Module module;

  /**
   * The Context is taken from this provider on each get() call and passed to the module.
   */
  private final Provider<Context> contextProvider;

  public X5Module_ProvideX5RepositoryFactory(X5Module module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public X5DataSource get() {
    // Nothing is cached here: each get() asks the module again and rejects a null result with
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideX5Repository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5Module_ProvideX5RepositoryFactory create(X5Module module,
      Provider<Context> contextProvider) {
    return new X5Module_ProvideX5RepositoryFactory(module, contextProvider);
  }

  /**
   * For callers that already hold a Context, with the same null check as get().
   */
  public static X5DataSource proxyProvideX5Repository(X5Module instance, Context context) {
    return Preconditions.checkNotNull(instance.provideX5Repository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
