/*
 * Creates a LoadMarkets through MenuModule.provideLoadMarkets, given a MenuDataSource. The factory
 * only stores the module and a provider. Each get() pulls the data source from the provider and
 * then calls the module. create and the constructor are interchangeable.
 */
package biz.cylevik.winline.di.menu;

import biz.cylevik.winline.domain.menu.LoadMarkets;
import biz.cylevik.winline.domain.menu.MenuDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideLoadMarketsFactory implements Factory<LoadMarkets> {
  private final MenuModule module;

  private final Provider<MenuDataSource> menuDataSourceProvider;

  public MenuModule_ProvideLoadMarketsFactory(
      MenuModule module,
      Provider<MenuDataSource> menuDataSourceProvider) {
    this.module = module;
    this.menuDataSourceProvider = menuDataSourceProvider;
  }

  @Override
  public LoadMarkets get() {
    // The module's result must be non-null; otherwise a NullPointerException with the message
    // below is thrown.
    return Preconditions.checkNotNull(
        module.provideLoadMarkets(menuDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MenuModule_ProvideLoadMarketsFactory create(MenuModule module,
      Provider<MenuDataSource> menuDataSourceProvider) {
    return new MenuModule_ProvideLoadMarketsFactory(module, menuDataSourceProvider);
  }

  /**
   * Takes the data source directly instead of through a provider, and applies the same null rule.
   */
  public static LoadMarkets proxyProvideLoadMarkets(
      MenuModule instance, MenuDataSource menuDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadMarkets(menuDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
