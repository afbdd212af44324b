/*
 * Builds the SearchFragment.PresenterInjection by passing a LoadRecentRequests and an AddRequest
 * to SearchFragmentModule.providePresenterInjection. get() asks both providers for a value on
 * every call and rejects a null result. create wraps the module and providers, while
 * proxyProvidePresenterInjection calls the module directly with instances the caller already
 * holds.
 */
package biz.cylevik.winline.presentation.search;

import biz.cylevik.winline.domain.search.AddRequest;
import biz.cylevik.winline.domain.search.LoadRecentRequests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentModule_ProvidePresenterInjectionFactory
    implements Factory<SearchFragment.PresenterInjection> {
  private final SearchFragmentModule module;

  /**
   * Queried once per get(), before addRequestProvider, because Java evaluates the call's arguments
   * left to right.
   */
  private final Provider<LoadRecentRequests> loadRecentRequestsProvider;

  private final Provider<AddRequest> addRequestProvider;

  public SearchFragmentModule_ProvidePresenterInjectionFactory(
      SearchFragmentModule module,
      Provider<LoadRecentRequests> loadRecentRequestsProvider,
      Provider<AddRequest> addRequestProvider) {
    this.module = module;
    this.loadRecentRequestsProvider = loadRecentRequestsProvider;
    this.addRequestProvider = addRequestProvider;
  }

  @Override
  public SearchFragment.PresenterInjection get() {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null injection.
    return Preconditions.checkNotNull(
        module.providePresenterInjection(loadRecentRequestsProvider.get(), addRequestProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchFragmentModule_ProvidePresenterInjectionFactory create(
      SearchFragmentModule module,
      Provider<LoadRecentRequests> loadRecentRequestsProvider,
      Provider<AddRequest> addRequestProvider) {
    return new SearchFragmentModule_ProvidePresenterInjectionFactory(
        module, loadRecentRequestsProvider, addRequestProvider);
  }

  public static SearchFragment.PresenterInjection proxyProvidePresenterInjection(
      SearchFragmentModule instance, LoadRecentRequests loadRecentRequests,
      AddRequest addRequest) {
    // The same null rule as get() applies, but the providers are bypassed entirely.
    return Preconditions.checkNotNull(
        instance.providePresenterInjection(loadRecentRequests, addRequest),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
