/*
 * Holds the player's platform settings and builds them through a fluent builder that extends the
 * shared BaseUmaConfig builder. Each builder setter stores a nullable value, where null means "not
 * set", and returns the builder for chaining. build() passes the builder to the private
 * constructor, and its init block turns each unset value into a fixed default. default() gives a
 * preset with playback not starting automatically and the default provider config.
 */
package tech.galvatix.player.pub.config

import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.InputContent

public class UmaConfig private constructor(builder: Builder) : BaseUmaConfig(builder) {

    //platform settings
    internal var iconColor: Int? = null
    internal var endScreen: Int
    internal var volumeControl: Int
    internal var brightnessControl: Int
    internal var hasPipButton: Boolean
    internal var hasQuickSeek: Boolean
    internal var hasQualityButton: Boolean
    internal var pipConfig: PipConfig?
    internal var fullscreenRequireFun: ((fullscreen: Boolean, activationRequestedCallback: (Boolean) -> Unit) -> Unit)?

    init {
        // When the builder never set endScreen, it falls back to 0.
        endScreen = builder.endScreen ?: 0
        // For example, if setVolumeControl is never called, volumeControl is null in the builder
        // and resolves here to CHANGE_SYSTEM_VOLUME_AND_SHOW_INDICATOR, which is 7.
        volumeControl = builder.volumeControl ?: VolumeControl.CHANGE_SYSTEM_VOLUME_AND_SHOW_INDICATOR
        brightnessControl = builder.brightnessControl ?: BrightnessControl.NOT_CHANGE_BRIGHTNESS
        // The PiP, quick-seek and quality buttons are on unless the builder set them to false.
        hasPipButton = builder.hasPipButton ?: true
        hasQuickSeek = builder.hasQuickSeek ?: true
        hasQualityButton = builder.hasQualityButton ?: true
        // pipConfig and fullscreenRequireFun have no default and stay null when unset.
        pipConfig = builder.pipConfig
        fullscreenRequireFun = builder.fullscreenRequireFun
    }

    public class Builder : BaseUmaConfig.Builder<Builder, UmaConfig>() {
        /**
         * These fields are nullable so the constructor can tell an unset value from a chosen one.
         */
        internal var endScreen: Int? = null
        internal var volumeControl: Int? = null
        internal var brightnessControl: Int? = null
        internal var hasPipButton: Boolean? = null
        internal var hasQuickSeek: Boolean? = null
        internal var hasQualityButton: Boolean? = null
        internal var pipConfig: PipConfig? = null
        /**
         * Takes the requested fullscreen flag and a callback that accepts a Boolean.
         */
        internal var fullscreenRequireFun: ((fullscreen: Boolean, activationRequestedCallback: (Boolean) -> Unit) -> Unit)? = null

       /**
        * Sets the inherited hasBackgroundPlayback flag and returns the builder for chaining.
        */
       public fun enableBackgroundPlayback(): Builder {
            hasBackgroundPlayback = true
            return this
        }

       /**
        * Enables background playback through the no-argument overload, then stores a
        * NotificationConfig built from the icon resource and activity class. It returns Unit, so
        * calls can't be chained after it.
        */
       public fun enableBackgroundPlayback(iconResId: Int, activityClass: Class<*>) {
            this.enableBackgroundPlayback()
            notificationConfig = NotificationConfig(iconResId, activityClass)
        }

       public fun setHasPipButtonOnControlPanel(hasPipButton: Boolean): Builder {
            this.hasPipButton = hasPipButton
            return this
        }
        public fun setHasQualityButtonOnControlPanel(hasQualityButton: Boolean): Builder {
            this.hasQualityButton = hasQualityButton
            return this
        }

       public fun setPipConfig(pipConfig: PipConfig): Builder {
            this.pipConfig = pipConfig
            return this
        }

       public fun setVolumeControl(volumeControl: @VolumeControl Int): Builder {
            this.volumeControl = volumeControl
            return this
        }

       public fun setBrightnessControl(brightnessControl: @BrightnessControl Int): Builder {
            this.brightnessControl = brightnessControl
            return this
        }

       public fun setFullscreenRequire(
            unit: ((fullscreen: Boolean, activationRequestedCallback: (Boolean) -> Unit) -> Unit)
        ): Builder {
            this.fullscreenRequireFun = unit
            return this
        }

       /**
        * Both handlers default to null, so passing only the previous-button handler also sets the
        * next-button handler to null and overwrites any earlier value.
        */
       public fun setProcessVideoSwitchEvent(
           processPrevButtonEventFun: (((inputContent: InputContent, replacementFun: (inputContent: InputContent, inputProvider: Provider) -> Unit) -> Unit))? = null,
           processNextButtonEventFun: (((inputContent: InputContent, replacementFun: (inputContent: InputContent, inputProvider: Provider) -> Unit) -> Unit))? = null
        ): Builder {
            this.processPrevButtonEventFun = processPrevButtonEventFun
            this.processNextButtonEventFun = processNextButtonEventFun
            return this
        }

       public fun setEndScreen(endScreen: @EndScreen Int): Builder {
            this.endScreen = endScreen
            return this
        }

       public fun setHasQuickSeek(hasQuickSeek: Boolean): Builder {
            this.hasQuickSeek = hasQuickSeek
            return this
        }

       /**
        * Each call creates a new UmaConfig from the builder's current values.
        */
       override fun build(): UmaConfig {
            return UmaConfig(this)
        }
    }

    public companion object {
        /**
         * Default config for [UmaConfig]:
         * - [BaseUmaConfig.playWhenReady] = false
         * - [BaseUmaConfig.providerConfig] = [ProviderConfig.Companion.default]
         * @return non-null [UmaConfig].
         */
        @JvmStatic
        public fun default(): UmaConfig {
            // Platform settings are left unset here, so they take the defaults from the init
            // block.
            return Builder()
                .setPlayWhenReady(false)
                .setProviderConfig(ProviderConfig.default())
                .build()
        }
    }
}
