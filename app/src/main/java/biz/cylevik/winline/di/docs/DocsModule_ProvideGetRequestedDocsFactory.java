/*
 * Produces GetRequestedDocs by resolving a DocsDataSource from its provider and passing it to
 * DocsModule.provideGetRequestedDocs. The data source is resolved lazily at get() time, not when
 * the factory is built, so the provider must be ready by the first get().
 */
package biz.cylevik.winline.di.docs;

import biz.cylevik.winline.domain.docs.DocsDataSource;
import biz.cylevik.winline.domain.docs.GetRequestedDocs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocsModule_ProvideGetRequestedDocsFactory implements Factory<GetRequestedDocs> {
  private final DocsModule module;

  /**
   * Only the provider is stored, never a resolved data source, so each get() may receive whatever
   * the provider hands out at that moment.
   */
  private final Provider<DocsDataSource> docsDataSourceProvider;

  public DocsModule_ProvideGetRequestedDocsFactory(
      DocsModule module, Provider<DocsDataSource> docsDataSourceProvider) {
    this.module = module;
    this.docsDataSourceProvider = docsDataSourceProvider;
  }

  @Override
  public GetRequestedDocs get() {
    // A null use case from the module becomes a NullPointerException here instead of a null
    // injected into a consumer.
    return Preconditions.checkNotNull(
        module.provideGetRequestedDocs(docsDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DocsModule_ProvideGetRequestedDocsFactory create(
      DocsModule module, Provider<DocsDataSource> docsDataSourceProvider) {
    return new DocsModule_ProvideGetRequestedDocsFactory(module, docsDataSourceProvider);
  }

  /**
   * Static shortcut that calls the module with an already resolved data source, under the same
   * null check.
   */
  public static GetRequestedDocs proxyProvideGetRequestedDocs(
      DocsModule instance, DocsDataSource docsDataSource) {
    return Preconditions.checkNotNull(
        instance.provideGetRequestedDocs(docsDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
