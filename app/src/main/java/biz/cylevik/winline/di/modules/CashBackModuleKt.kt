/*
 * Exposes the Koin module that Koin builds by running CashBackModuleCashBackModuleClosure as its
 * declaration.
 */
package biz.cylevik.winline.di.modules

import org.koin.core.module.Module
import org.koin.dsl.module

public val cashBackModule: Module = module(
    moduleDeclaration = CashBackModuleCashBackModuleClosure,
)
