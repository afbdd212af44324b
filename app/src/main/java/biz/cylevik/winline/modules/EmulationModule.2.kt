package biz.cylevik.winline.modules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module whose declaration block is the shared closure object; each factory below builds one
 * emulation class from the scope.
 */
val emulationModule: Module = module(moduleDeclaration = EmulationModuleEmulationModuleClosure)
