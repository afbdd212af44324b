/*
 * Builds GetRegistrationType values for injection by passing a Context to
 * RegistrationModule.provideGetRegistrationType. The factory keeps no result of its own: each
 * get() pulls a Context from its provider and calls the module again. Whatever the module returns
 * must be non-null, or checkNotNull throws.
 */
package biz.cylevik.winline.di.registration;

import android.content.Context;

import biz.cylevik.winline.domain.registration.GetRegistrationType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_ProvideGetRegistrationTypeFactory implements Factory<GetRegistrationType> {
  private final RegistrationModule module;

  private final Provider<Context> contextProvider;

  public RegistrationModule_ProvideGetRegistrationTypeFactory(RegistrationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetRegistrationType get() {
    return Preconditions.checkNotNull(
        module.provideGetRegistrationType(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegistrationModule_ProvideGetRegistrationTypeFactory create(
      RegistrationModule module, Provider<Context> contextProvider) {
    return new RegistrationModule_ProvideGetRegistrationTypeFactory(module, contextProvider);
  }

  /**
   * Same null rule as get(), but the caller supplies the module instance and the Context, so no
   * Provider is involved.
   */
  public static GetRegistrationType proxyProvideGetRegistrationType(RegistrationModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideGetRegistrationType(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
