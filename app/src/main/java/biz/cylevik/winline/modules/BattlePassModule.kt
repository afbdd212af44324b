/*
 * Builds the battle pass Koin module from a separately defined declaration object.
 */
package biz.cylevik.winline.modules

import org.koin.dsl.module

val battlePassModule = module(moduleDeclaration = BattlePassModuleBattlePassModuleClosure)
