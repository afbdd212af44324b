/*
 * Exposes docsModule, a Koin module whose declarations come from running
 * DocsModuleDocsModuleClosure.
 */
package biz.cylevik.winline.di.modules

import org.koin.core.module.Module
import org.koin.dsl.module

val docsModule : Module = module(moduleDeclaration = DocsModuleDocsModuleClosure)
