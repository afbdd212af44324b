package biz.cylevik.winline.modules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds the Koin module for the cashback graph; the false argument and the closure object are
 * passed straight to module().
 */
val cashBackModule: Module = module(false, CashBackModuleCashBackModuleClosure)
