/*
 * Resolves a Context, hands it to PrefsModule.provideSystemPrefs and returns the SharedPreferences
 * it yields, throwing a NullPointerException if the module returns null. The static proxy runs the
 * same call and check for a caller that already holds a module and a Context.
 */
package biz.cylevik.winline.di.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvideSystemPrefsFactory implements Factory<SharedPreferences> {
  private final PrefsModule module;

  private final Provider<Context> contextProvider;

  public PrefsModule_ProvideSystemPrefsFactory(PrefsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is requested from its provider inside every get rather than stored at
    // construction, so the factory can be built before a Context is available.
    return Preconditions.checkNotNull(
        module.provideSystemPrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrefsModule_ProvideSystemPrefsFactory create(PrefsModule module,
      Provider<Context> contextProvider) {
    return new PrefsModule_ProvideSystemPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideSystemPrefs(PrefsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSystemPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
