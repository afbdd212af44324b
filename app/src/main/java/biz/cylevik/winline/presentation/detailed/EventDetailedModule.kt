/*
 * Dagger module with no bindings, installed in the EventDetailedFragment injector subcomponent.
 */
package biz.cylevik.winline.presentation.detailed

import dagger.Module

@Module
class EventDetailedModule
