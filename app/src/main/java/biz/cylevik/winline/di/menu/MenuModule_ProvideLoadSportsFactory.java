/*
 * Hands out a LoadSports made by MenuModule.provideLoadSports from a MenuDataSource. The data
 * source is looked up through its provider only when get() is called. A LoadSports is produced
 * only if the module returns a non-null value.
 */
package biz.cylevik.winline.di.menu;

import biz.cylevik.winline.domain.menu.LoadSports;
import biz.cylevik.winline.domain.menu.MenuDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideLoadSportsFactory implements Factory<LoadSports> {
  private final MenuModule module;

  private final Provider<MenuDataSource> menuDataSourceProvider;

  public MenuModule_ProvideLoadSportsFactory(
      MenuModule module,
      Provider<MenuDataSource> menuDataSourceProvider) {
    this.module = module;
    this.menuDataSourceProvider = menuDataSourceProvider;
  }

  @Override
  public LoadSports get() {
    // The provider is queried first; its result goes straight into the module. A null from the
    // module ends in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoadSports(menuDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MenuModule_ProvideLoadSportsFactory create(MenuModule module,
      Provider<MenuDataSource> menuDataSourceProvider) {
    return new MenuModule_ProvideLoadSportsFactory(module, menuDataSourceProvider);
  }

  /**
   * Variant for a caller that already has a MenuDataSource; the same null rule applies.
   */
  public static LoadSports proxyProvideLoadSports(
      MenuModule instance, MenuDataSource menuDataSource) {
    return Preconditions.checkNotNull(
        instance.provideLoadSports(menuDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
