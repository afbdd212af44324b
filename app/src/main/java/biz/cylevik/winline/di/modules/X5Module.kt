/*
 * Koin module built from a closure, not created eagerly, with overrides disallowed.
 */
package biz.cylevik.winline.di.modules

import org.koin.dsl.module

val x5Module = module(false, false, X5ModuleX5ModuleClosure)
