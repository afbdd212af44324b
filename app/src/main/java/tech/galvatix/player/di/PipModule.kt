/*
 * Binds the picture-in-picture controller into the player graph.
 */
package tech.galvatix.player.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tech.galvatix.player.common.presentation.view.widget.PipController
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.view.IPipController

/**
 * Module for injecting [PipController].
 */
@Module
internal class PipModule {

    /**
     * Gives one PipController per component, built on the injected ComponentEventManager and
     * exposed only as IPipController.
     */
    @Provides
    @Singleton
    fun providePipController(componentEventManager: ComponentEventManager): IPipController = PipController(componentEventManager)
}
