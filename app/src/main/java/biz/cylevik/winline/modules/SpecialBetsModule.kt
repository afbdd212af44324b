/*
 * Registers one shared SpecialRepository whose single dependency Koin resolves by type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.special.SpecialRepository
import org.koin.dsl.module

val specialBetsModule = module {
    single { SpecialRepository(get()) }
}
