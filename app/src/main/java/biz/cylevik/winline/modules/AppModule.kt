/*
 * Exposes the Koin module whose declarations are supplied by AppModuleAppModuleClosure.
 */
package biz.cylevik.winline.modules

import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module(moduleDeclaration = AppModuleAppModuleClosure)
