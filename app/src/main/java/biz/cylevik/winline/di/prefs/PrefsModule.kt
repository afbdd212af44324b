/*
 * Exposes the system SharedPreferences under the qualifier "SystemPrefs"; injection sites must
 * carry the same @Named value, and Context must be bound by another module.
 */
package biz.cylevik.winline.di.prefs

import android.content.Context
import android.content.SharedPreferences
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PrefsModule{

    @Provides
    @Named("SystemPrefs")
    fun provideSystemPrefs(context: Context): SharedPreferences {
        return SharedPreferencesManager.systemPreferences(context)
    }
}
