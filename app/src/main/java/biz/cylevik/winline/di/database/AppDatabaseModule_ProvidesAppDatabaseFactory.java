/*
 * Supplies the AppDatabase by calling AppDatabaseModule.providesAppDatabase, which takes no
 * dependencies, and rejects a null result.
 */
package biz.cylevik.winline.di.database;

import biz.cylevik.winline.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDatabaseModule_ProvidesAppDatabaseFactory
    implements Factory<AppDatabase> {
  private final AppDatabaseModule module;

  public AppDatabaseModule_ProvidesAppDatabaseFactory(AppDatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached: each get() calls the module method again, so whether callers share one
    // database depends on the module method or on whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.providesAppDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppDatabaseModule_ProvidesAppDatabaseFactory create(AppDatabaseModule module) {
    return new AppDatabaseModule_ProvidesAppDatabaseFactory(module);
  }

  /**
   * Same null check as get(), for callers that hold a module instance instead of a factory.
   */
  public static AppDatabase proxyProvidesAppDatabase(AppDatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.providesAppDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
