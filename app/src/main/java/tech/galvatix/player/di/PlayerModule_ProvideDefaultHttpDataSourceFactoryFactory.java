/*
 * Exposes the DefaultHttpDataSource.Factory returned by
 * PlayerModule.provideDefaultHttpDataSourceFactory, with no other inputs. Its output type feeds
 * both the DefaultDataSourceFactory binding and the ContentParams binding. Because get calls the
 * module every time, whether those two receive one shared factory depends on the module or on the
 * component's scoping.
 */
package tech.galvatix.player.di;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the DefaultHttpDataSource.Factory, taken straight from PlayerModule.
 */
public final class PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory implements Factory<DefaultHttpDataSource.Factory> {
  private final PlayerModule module;

  public PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public DefaultHttpDataSource.Factory get() {
    return provideDefaultHttpDataSourceFactory(module);
  }

  public static PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory create(PlayerModule module) {
    return new PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory(module);
  }

  public static DefaultHttpDataSource.Factory provideDefaultHttpDataSourceFactory(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.provideDefaultHttpDataSourceFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
