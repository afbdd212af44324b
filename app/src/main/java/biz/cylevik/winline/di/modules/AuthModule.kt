/*
 * Builds one Koin module from the AuthModuleAuthModuleClosure declaration, and every call to
 * getAuthModule returns that same instance.
 */
package biz.cylevik.winline.di.modules

import org.koin.core.module.Module
import org.koin.dsl.module

private val authModule = module(moduleDeclaration = AuthModuleAuthModuleClosure)

fun getAuthModule(): Module = authModule
