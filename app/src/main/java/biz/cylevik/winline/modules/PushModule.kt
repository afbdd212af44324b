/*
 * Defines the push-feature Koin module from its declaration block.
 */
package biz.cylevik.winline.modules

import org.koin.core.module.Module
import org.koin.dsl.module

val pushModule: Module = module(moduleDeclaration = PushModulePushModuleClosure)
