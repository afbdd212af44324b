package biz.cylevik.winline.modules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for the X5 feature; each factory below resolves its dependencies from the calling
 * scope at creation time, so missing bindings fail only when first requested.
 */
val x5Module: Module = module(moduleDeclaration = X5ModuleX5ModuleClosure)
