package tech.galvatix.player.common.domain.content

import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.InputContent

/**
 * Objects of this class are used by defining buttons for switching through provided video list
 */
internal class VideoSwitchButtonGroup {
    /**
     * Each button is null until set.
     */
    var prevButton: VideoSwitchButton? = null
    var nextButton: VideoSwitchButton? = null

    /**
     * Initializes objects of [VideoSwitchButton]
     *
     * @property processVideoSwitchEventFun link to function that will be called on video switch on player event
     */
    class VideoSwitchButton(
        var processVideoSwitchEventFun: (inputContent: InputContent, onNewDataNeededCallback: (inputContent: InputContent, provider: Provider) -> Unit) -> Unit,
    ) {
        /**
         * Content and provider for the video this button switches to. Both stay null until
         * assigned.
         */
        var inputContent: InputContent? = null
        var provider: Provider? = null
    }

}
