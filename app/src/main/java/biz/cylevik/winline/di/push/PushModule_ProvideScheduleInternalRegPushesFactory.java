/*
 * Hands out ScheduleInternalRegPushes instances built by PushModule from a Context, implementing
 * Dagger's Factory so the graph can request them lazily. get() resolves the Context provider each
 * time it is called and then delegates to the module. create() builds the factory from the module
 * and provider, and the proxy method gives the same result from an already-resolved Context.
 */
package biz.cylevik.winline.di.push;

import android.content.Context;

import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvideScheduleInternalRegPushesFactory implements Factory<ScheduleInternalRegPushes> {
  private final PushModule module;

  private final Provider<Context> contextProvider;

  public PushModule_ProvideScheduleInternalRegPushesFactory(PushModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleInternalRegPushes get() {
    // The Context is fetched before the module runs, and a null from
    // provideScheduleInternalRegPushes ends in a NullPointerException instead of a null injection.
    return Preconditions.checkNotNull(
        module.provideScheduleInternalRegPushes(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PushModule_ProvideScheduleInternalRegPushesFactory create(PushModule module,
      Provider<Context> contextProvider) {
    return new PushModule_ProvideScheduleInternalRegPushesFactory(module, contextProvider);
  }

  public static ScheduleInternalRegPushes proxyProvideScheduleInternalRegPushes(PushModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideScheduleInternalRegPushes(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
