/*
 * Koin definition lambda creating InternalPushRepository with only an application context taken
 * from the scope; injection parameters go unused.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.push.InternalPushRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PushModulePushModuleClosure1x2: Function2<Scope, ParametersHolder, InternalPushRepository> =
    { scope, _ -> InternalPushRepository(applicationContext = scope.get()) }
