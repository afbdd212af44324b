/*
 * Returns the ViewGroup that PlayerModule.provideFragmentContainer supplies, with no inputs
 * besides the module. Because get calls the module on each request, the container handed out is
 * whatever the module returns at that moment. A null container fails immediately with a
 * NullPointerException.
 */
package tech.galvatix.player.di;

import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideFragmentContainerFactory implements Factory<ViewGroup> {
  private final PlayerModule module;

  public PlayerModule_ProvideFragmentContainerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public ViewGroup get() {
    return provideFragmentContainer(module);
  }

  public static PlayerModule_ProvideFragmentContainerFactory create(PlayerModule module) {
    return new PlayerModule_ProvideFragmentContainerFactory(module);
  }

  public static ViewGroup provideFragmentContainer(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.provideFragmentContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
