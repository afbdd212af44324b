/*
 * Koin module exposing one MultipliersRepository with no injected dependencies.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.multipliers.MultipliersRepository
import org.koin.dsl.module

val multipliersModule = module {
    single { MultipliersRepository() }
}
