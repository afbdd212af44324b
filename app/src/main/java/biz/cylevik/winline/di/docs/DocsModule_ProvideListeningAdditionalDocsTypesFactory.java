/*
 * Produces ListeningAdditionalDocsTypes from a DocsDataSource via
 * DocsModule.provideListeningAdditionalDocsTypes. get() resolves the data source from its
 * provider, calls the module, and throws NullPointerException on a null result. create and the
 * constructor build equivalent factories, and the static proxy method does the module call without
 * a provider.
 */
package biz.cylevik.winline.di.docs;

import biz.cylevik.winline.domain.docs.DocsDataSource;
import biz.cylevik.winline.domain.docs.ListeningAdditionalDocsTypes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocsModule_ProvideListeningAdditionalDocsTypesFactory
    implements Factory<ListeningAdditionalDocsTypes> {
  private final DocsModule module;

  /**
   * Stored unresolved; the data source is fetched inside get(), so constructing this factory does
   * not yet require one.
   */
  private final Provider<DocsDataSource> docsDataSourceProvider;

  public DocsModule_ProvideListeningAdditionalDocsTypesFactory(
      DocsModule module, Provider<DocsDataSource> docsDataSourceProvider) {
    this.module = module;
    this.docsDataSourceProvider = docsDataSourceProvider;
  }

  @Override
  public ListeningAdditionalDocsTypes get() {
    // Each call repeats both the provider lookup and the module call, so repeated get() calls are
    // not guaranteed to return one shared instance.
    return Preconditions.checkNotNull(
        module.provideListeningAdditionalDocsTypes(docsDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DocsModule_ProvideListeningAdditionalDocsTypesFactory create(
      DocsModule module, Provider<DocsDataSource> docsDataSourceProvider) {
    return new DocsModule_ProvideListeningAdditionalDocsTypesFactory(module, docsDataSourceProvider);
  }

  /**
   * Same null-checked call as get(), but with the data source passed in by the caller.
   */
  public static ListeningAdditionalDocsTypes proxyProvideListeningAdditionalDocsTypes(
      DocsModule instance, DocsDataSource docsDataSource) {
    return Preconditions.checkNotNull(
        instance.provideListeningAdditionalDocsTypes(docsDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
