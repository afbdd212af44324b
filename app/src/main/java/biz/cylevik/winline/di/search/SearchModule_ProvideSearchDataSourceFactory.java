/*
 * Produces a SearchDataSource by calling SearchModule.provideSearchDataSource with a Context. Each
 * get() resolves the Context provider and calls the module anew, and a null result fails fast with
 * a NullPointerException.
 */
package biz.cylevik.winline.di.search;

import android.content.Context;

import biz.cylevik.winline.domain.search.SearchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchDataSourceFactory implements Factory<SearchDataSource> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  public SearchModule_ProvideSearchDataSourceFactory(SearchModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchDataSource get() {
    return Preconditions.checkNotNull(
        module.provideSearchDataSource(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvideSearchDataSourceFactory create(SearchModule module,
      Provider<Context> contextProvider) {
    return new SearchModule_ProvideSearchDataSourceFactory(module, contextProvider);
  }

  /**
   * Static counterpart of get() for callers holding a module and a Context; no provider lookup
   * happens.
   */
  public static SearchDataSource proxyProvideSearchDataSource(SearchModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideSearchDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
