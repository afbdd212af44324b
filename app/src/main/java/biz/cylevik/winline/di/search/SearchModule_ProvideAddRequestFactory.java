/*
 * Provides AddRequest through SearchModule, which receives a SearchDataSource drawn from an
 * injected Provider. Each get() call reads that provider and then calls the module. How often a
 * data source is created or shared therefore depends on how the provider is bound, not on this
 * class.
 */
package biz.cylevik.winline.di.search;

import biz.cylevik.winline.domain.search.AddRequest;
import biz.cylevik.winline.domain.search.SearchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideAddRequestFactory implements Factory<AddRequest> {
  private final SearchModule module;

  private final Provider<SearchDataSource> searchDataSourceProvider;

  public SearchModule_ProvideAddRequestFactory(SearchModule module,
      Provider<SearchDataSource> searchDataSourceProvider) {
    this.module = module;
    this.searchDataSourceProvider = searchDataSourceProvider;
  }

  @Override
  public AddRequest get() {
    // checkNotNull turns a null AddRequest from the module into a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideAddRequest(searchDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvideAddRequestFactory create(SearchModule module,
      Provider<SearchDataSource> searchDataSourceProvider) {
    return new SearchModule_ProvideAddRequestFactory(module, searchDataSourceProvider);
  }

  public static AddRequest proxyProvideAddRequest(SearchModule instance,
      SearchDataSource searchDataSource) {
    return Preconditions.checkNotNull(
        instance.provideAddRequest(searchDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
