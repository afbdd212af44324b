package tech.galvatix.player.pub.component

import tech.galvatix.player.pub.view.IPlayerController

/**
 * Interface that allows to get player controller with [IPlayerController] type.
 */
interface PlayerHolder : Component {
    /**
     * Nullable, so an implementation must cope with no controller being set.
     */
    var playerController: IPlayerController
}
