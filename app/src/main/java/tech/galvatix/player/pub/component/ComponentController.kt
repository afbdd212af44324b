/*
 * Contract for registering a player's components, built from a config plus caller-supplied
 * external components.
 */
package tech.galvatix.player.pub.component

import tech.galvatix.player.pub.config.BaseUmaConfig

internal interface ComponentController {

    /*
     * Register all components.
     */
    fun registerComponents(config: BaseUmaConfig, externalComponents: List<Component>)
}
