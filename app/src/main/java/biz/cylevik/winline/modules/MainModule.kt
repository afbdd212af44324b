/*
 * Registers MainRepository and CustomRepository with Koin as single shared instances.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.custom.CustomRepository
import biz.cylevik.winline.data.main.MainRepository
import org.koin.dsl.module

val mainModule = module {
    single { MainRepository() }
    single { CustomRepository() }
}
