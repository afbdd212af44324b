/*
 * Builds a DocsDataSource from an Android Context. get() takes the Context from its provider and
 * hands it to DocsModule.provideDocsDataSource, throwing NullPointerException if the module
 * returns null.
 */
package biz.cylevik.winline.di.docs;

import android.content.Context;

import biz.cylevik.winline.domain.docs.DocsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocsModule_ProvideDocsDataSourceFactory implements Factory<DocsDataSource> {
  private final DocsModule module;

  /**
   * The provider is queried on every get(), so the Context is not captured when the factory is
   * constructed.
   */
  private final Provider<Context> contextProvider;

  public DocsModule_ProvideDocsDataSourceFactory(
      DocsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DocsDataSource get() {
    return Preconditions.checkNotNull(
        module.provideDocsDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DocsModule_ProvideDocsDataSourceFactory create(
      DocsModule module, Provider<Context> contextProvider) {
    return new DocsModule_ProvideDocsDataSourceFactory(module, contextProvider);
  }

  /**
   * Takes the Context directly and skips the provider, with the same non-null guarantee as get().
   */
  public static DocsDataSource proxyProvideDocsDataSource(DocsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDocsDataSource(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
