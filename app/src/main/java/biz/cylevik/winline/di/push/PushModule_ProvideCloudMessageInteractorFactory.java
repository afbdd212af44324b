/*
 * Supplies a CloudMessagingInteractor to the injection graph by asking PushModule to build one
 * from a Context. The Context comes from a Provider that is read on every get(), so the module
 * method runs once per request. The static proxy method takes a Context directly and applies the
 * same non-null check.
 */
package biz.cylevik.winline.di.push;

import android.content.Context;

import biz.cylevik.winline.domain.auth.CloudMessagingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvideCloudMessageInteractorFactory implements Factory<CloudMessagingInteractor> {
  private final PushModule module;

  private final Provider<Context> contextProvider;

  public PushModule_ProvideCloudMessageInteractorFactory(PushModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudMessagingInteractor get() {
    // A null result from the module is rejected here with a NullPointerException carrying this
    // message rather than being injected.
    return Preconditions.checkNotNull(
        module.provideCloudMessageInteractor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PushModule_ProvideCloudMessageInteractorFactory create(PushModule module,
      Provider<Context> contextProvider) {
    return new PushModule_ProvideCloudMessageInteractorFactory(module, contextProvider);
  }

  public static CloudMessagingInteractor proxyProvideCloudMessageInteractor(PushModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideCloudMessageInteractor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
