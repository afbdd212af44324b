/*
 * Declares a Koin module holding one UfcEventsRepository, built without dependencies.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.ufc.UfcEventsRepository
import org.koin.dsl.module

val ufcModule = module {
    single { UfcEventsRepository() }
}
