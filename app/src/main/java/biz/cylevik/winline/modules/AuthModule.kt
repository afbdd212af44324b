/*
 * Builds the authModule Koin module, taking its declarations from AuthModuleAuthModuleClosure.
 */
package biz.cylevik.winline.modules

import org.koin.dsl.module

val authModule = module(moduleDeclaration = AuthModuleAuthModuleClosure)
