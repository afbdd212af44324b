/*
 * Yields a LoadCountries by asking MenuModule.provideLoadCountries to wrap a MenuDataSource. The
 * data source comes from menuDataSourceProvider at the moment get() runs, not when the factory is
 * built. No result is kept, so repeated get() calls repeat both steps.
 */
package biz.cylevik.winline.di.menu;

import biz.cylevik.winline.domain.menu.LoadCountries;
import biz.cylevik.winline.domain.menu.MenuDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideLoadCountriesFactory implements Factory<LoadCountries> {
  private final MenuModule module;

  private final Provider<MenuDataSource> menuDataSourceProvider;

  public MenuModule_ProvideLoadCountriesFactory(
      MenuModule module,
      Provider<MenuDataSource> menuDataSourceProvider) {
    this.module = module;
    this.menuDataSourceProvider = menuDataSourceProvider;
  }

  @Override
  public LoadCountries get() {
    // Any null returned by the module surfaces as a NullPointerException with this text.
    return Preconditions.checkNotNull(
        module.provideLoadCountries(menuDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MenuModule_ProvideLoadCountriesFactory create(MenuModule module,
      Provider<MenuDataSource> menuDataSourceProvider) {
    return new MenuModule_ProvideLoadCountriesFactory(module, menuDataSourceProvider);
  }

  /**
   * Same construction and null check as get(), but from a data source the caller supplies.
   */
  public static LoadCountries proxyProvideLoadCountries(
      MenuModule instance, MenuDataSource menuDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadCountries(menuDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
