package tech.galvatix.player.di

import tech.galvatix.player.pub.component.PrimaryComponentController

/**
 * Component with one target: inject all self-depending dependencies
 * to the [PrimaryComponentController].
 */
internal interface BasePlayerComponent {

    /**
     * Only the controller is covered here; host-specific targets are added by subtypes.
     */
    fun inject(componentController: PrimaryComponentController)
}
