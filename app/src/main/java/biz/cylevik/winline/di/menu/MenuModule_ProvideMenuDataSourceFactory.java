/*
 * Obtains a MenuDataSource from MenuModule.provideMenuDataSource, which takes no arguments. So
 * this factory depends on nothing but the module. It is the source the other menu factories can
 * draw on through their providers.
 */
package biz.cylevik.winline.di.menu;

import biz.cylevik.winline.domain.menu.MenuDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuModule_ProvideMenuDataSourceFactory implements Factory<MenuDataSource> {
  private final MenuModule module;

  public MenuModule_ProvideMenuDataSourceFactory(MenuModule module) {
    this.module = module;
  }

  @Override
  public MenuDataSource get() {
    // No provider is involved; get() calls the module directly. A null result raises a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideMenuDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MenuModule_ProvideMenuDataSourceFactory create(MenuModule module) {
    return new MenuModule_ProvideMenuDataSourceFactory(module);
  }

  public static MenuDataSource proxyProvideMenuDataSource(MenuModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
