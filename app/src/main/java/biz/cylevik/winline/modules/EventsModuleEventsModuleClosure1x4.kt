/*
 * Builds EventToastRepository from SharedPreferences obtained through SharedPreferencesManager for
 * the Android Context held in the Koin scope, plus the Gson instance from GsonProvider; only the
 * Context comes from the container.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.toast.EventToastRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsModuleEventsModuleClosure1x4 :
	Function2<Scope, ParametersHolder, EventToastRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): EventToastRepository {
		return EventToastRepository(
			SharedPreferencesManager.getPreferences(scope.get<Context>()),
			GsonProvider.get()
		)
	}
}
