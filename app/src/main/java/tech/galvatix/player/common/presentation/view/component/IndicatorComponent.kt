/*
 * Declares a component whose indicator can be told not to show while the player controls are
 * shown.
 */
package tech.galvatix.player.common.presentation.view.component

import tech.galvatix.player.pub.component.Component

interface IndicatorComponent : Component {

    fun doNotShowIndicatorWithControls()
}
