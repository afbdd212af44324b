/*
 * Builds the Koin module for events by handing a separately named declaration block to module().
 */
package biz.cylevik.winline.modules

import org.koin.core.module.Module
import org.koin.dsl.module

val eventsModule: Module = module(moduleDeclaration = EventsModuleEventsModuleClosure)
