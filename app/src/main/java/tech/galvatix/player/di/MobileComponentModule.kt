/*
 * Supplies the Dagger graph with one MobileComponentController, built from the Context given to
 * this module's constructor plus six dependencies that Dagger resolves from the other modules.
 */
package tech.galvatix.player.di

import android.content.Context
import android.view.ViewGroup
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tech.galvatix.player.common.data.repository.UmaExoPlayer
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.MobileComponentController
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.statistic.StatisticHolder

/**
 * Module for injecting MobileComponentController.
 */
@Module
internal class MobileComponentModule(private val context: Context) {

    /**
     * Because of the Singleton scope, every injection point in one component instance gets the
     * same controller, and it keeps the Context captured when the module was created.
     */
    @Provides
    @Singleton
    fun provideMobileComponentController(
        eventManager: EventManager,
        umaExoPlayer: UmaExoPlayer,
        componentContainer: ViewGroup,
        statisticHolder: StatisticHolder,
        playerController: UmaPlayerController,
        componentEventManager: ComponentEventManager
    ): MobileComponentController {
        // Arguments go in the controller constructor's positional order, which differs from this
        // method's parameter order.
        return MobileComponentController(
            context,
            componentContainer,
            statisticHolder,
            umaExoPlayer,
            componentEventManager,
            eventManager,
            playerController
        )
    }
}
