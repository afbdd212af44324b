/*
 * Koin definition that builds a UserStatisticsHelper from a Context, SharedPreferences and the
 * shared Gson, gathering each into a typed local first.
 */
package biz.cylevik.winline.modules

import android.content.Context
import android.content.SharedPreferences
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.user_statistics.UserStatisticsHelper
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x14 : Function2<Scope, ParametersHolder, UserStatisticsHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserStatisticsHelper {
        // The declared Context type is what tells Koin which definition to resolve here.
        val context: Context = scope.get()
        val gson: Gson = GsonProvider.get()
        // This get() takes its type from the getPreferences parameter rather than from a local.
        val pref: SharedPreferences = SharedPreferencesManager.getPreferences(scope.get())
        // The constructor takes context, preferences, then Gson.
        return UserStatisticsHelper(context, pref, gson)
    }

}
