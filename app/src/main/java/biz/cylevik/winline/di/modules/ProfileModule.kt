/*
 * Builds the Koin module whose declaration block is ProfileModuleProfileModuleClosure.
 */
package biz.cylevik.winline.di.modules

import org.koin.dsl.module

val profileModule = module(moduleDeclaration = ProfileModuleProfileModuleClosure)
