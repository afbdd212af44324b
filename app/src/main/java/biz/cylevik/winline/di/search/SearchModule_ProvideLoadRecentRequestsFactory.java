/*
 * Supplies LoadRecentRequests by handing a SearchDataSource to
 * SearchModule.provideLoadRecentRequests. The data source arrives through a Provider, so it is
 * resolved only when get() runs, not when the factory is built. create() is the static way to
 * build the factory from the module and that provider.
 */
package biz.cylevik.winline.di.search;

import biz.cylevik.winline.domain.search.LoadRecentRequests;
import biz.cylevik.winline.domain.search.SearchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideLoadRecentRequestsFactory implements Factory<LoadRecentRequests> {
  private final SearchModule module;

  private final Provider<SearchDataSource> searchDataSourceProvider;

  public SearchModule_ProvideLoadRecentRequestsFactory(SearchModule module,
      Provider<SearchDataSource> searchDataSourceProvider) {
    this.module = module;
    this.searchDataSourceProvider = searchDataSourceProvider;
  }

  @Override
  public LoadRecentRequests get() {
    return Preconditions.checkNotNull(
        module.provideLoadRecentRequests(searchDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvideLoadRecentRequestsFactory create(SearchModule module,
      Provider<SearchDataSource> searchDataSourceProvider) {
    return new SearchModule_ProvideLoadRecentRequestsFactory(module, searchDataSourceProvider);
  }

  /**
   * Lets a caller that already holds a SearchDataSource obtain LoadRecentRequests straight from a
   * module instance, with the same non-null requirement as get().
   */
  public static LoadRecentRequests proxyProvideLoadRecentRequests(SearchModule instance,
      SearchDataSource searchDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadRecentRequests(searchDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
