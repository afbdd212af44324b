package tech.galvatix.player.pub.config

import java.io.Serializable
import java.util.InvalidPropertiesFormatException

import tech.galvatix.player.pub.model.Profile
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.InputContent

/**
 * Base player configuration.
 *
 * You can create your own config using this class
 *
 * @param builder Builder for the player configuration parameters
 *
 * @see Builder
 */
@Suppress("JoinDeclarationAndAssignment")
open class BaseUmaConfig(builder: Builder<*, *>) : Serializable {

    private companion object {
        const val CONTROL_PANEL_HIDE_TIME = 2500L
    }

    /**
     * @see ProviderConfig
     */
    internal var providerConfig: ProviderConfig

    /**
     * Control panel will be hidden after this time if no action was made on the screen.
     *
     * @see Builder.setControlPanelHideTime
     */
    internal var controlPanelHideTime: Long

    /**
     * @see Builder.setPlayWhenReady
     */
    internal var playWhenReady: Boolean?

    /**
     * Use a `true` value to enable playback when a user presses Back button, or when
     * the app is in the background.
     *
     * Default: `false`
     */
    internal var hasBackgroundPlayback: Boolean?

    /**
     * @see NotificationConfig
     */
    internal var notificationConfig: NotificationConfig?

    /**
     * Whether UMA SDK should add default components, such as buttons and top bar.
     */
    internal var shouldAddDefaultComponents: Boolean

    /**
     * Set the name of displayed quality - simplified (720p, 1080p) or advanced (720p30, 1080p30).
     *
     * For personal use.
     *
     * @see Builder.setQualityNameVariant
     */
    internal var qualityNameVariant: Int

    /**
     * Function for processing the Previous button onClick event.
     *
     * Use this field to create return to the previous content logic.
     */
    internal var processPrevButtonEventFun: ((InputContent, (InputContent, Provider) -> Unit) -> Unit)?

    /**
     * Function for processing the Next button onClick event.
     *
     * Use this field to create switching to next content after ending the video logic.
     */
    internal var processNextButtonEventFun: ((InputContent, (InputContent, Provider) -> Unit) -> Unit)?

    /**
     * Profile for configuring input content using the UMD plugin.
     */
    internal var profile: Profile?

    init {
        // Values not set in the builder fall back to their defaults
        providerConfig = builder.providerConfig ?: ProviderConfig.default()
        // Used only when the builder never received a value; the setter rejects negatives, so this
        // field is never below zero.
        controlPanelHideTime = builder.controlPanelHideTime ?: CONTROL_PANEL_HIDE_TIME
        // Stays null when unset, with no default, so code reading it must treat null as a state of
        // its own, not as false.
        playWhenReady = builder.playWhenReady
        hasBackgroundPlayback = builder.hasBackgroundPlayback ?: false
        notificationConfig = builder.notificationConfig
        // Defaults to true, so the standard components are added unless the builder explicitly
        // passed false.
        shouldAddDefaultComponents = builder.shouldAddDefaultComponents ?: true
        // Zero selects the simplified names such as 720p; one selects names with the frame rate
        // such as 720p30. Other values are stored without checks.
        qualityNameVariant = builder.qualityNameVariant ?: 0
        processPrevButtonEventFun = builder.processPrevButtonEventFun
        processNextButtonEventFun = builder.processNextButtonEventFun
        profile = builder.profile
    }

    /**
     * Builder for [BaseUmaConfig].
     *
     * All setter-methods return the builder itself, to allow chaining calls in a single expression.
     */
    open class Builder<T : Builder<T, *>, R : BaseUmaConfig> {

        /**
         * Every builder field starts as null, which lets the config constructor tell "not set"
         * apart from a value that equals the default.
         */
        internal var providerConfig: ProviderConfig? = null
        internal var playWhenReady: Boolean? = null
        internal var shouldAddDefaultComponents: Boolean? = null
        internal var notificationConfig: NotificationConfig? = null
        internal var hasBackgroundPlayback: Boolean? = null
        internal var qualityNameVariant: Int? = null
        internal var controlPanelHideTime: Long? = null
        internal var profile: Profile? = null
        /**
         * No setter assigns these handlers here, so they stay null unless code in this module or a
         * subclass writes them.
         */
        internal var processPrevButtonEventFun: ((InputContent, (InputContent, Provider) -> Unit) -> Unit)? = null
        internal var processNextButtonEventFun: ((InputContent, (InputContent, Provider) -> Unit) -> Unit)? = null
        /**
         * @see ProviderConfig
         */
        fun setProviderConfig(config: ProviderConfig): T = apply {
            // The cast to T is unchecked; it holds only when a subclass declares itself as T, for
            // example class MyBuilder : Builder<MyBuilder, MyConfig>.
            this.providerConfig = config
        } as T


        fun setPlayWhenReady(flag: Boolean): T = apply {
            this.playWhenReady = flag
        } as T

        fun setShouldAddDefaultComponents(flag: Boolean): T = apply {
            this.shouldAddDefaultComponents = flag
        } as T

        /**
         * Set quality name variant: 0 - 720p, 1080p,  1 - 720p30, 1080p30.
         * Use for your case.
         *
         * Default - 0
         */
        fun setQualityNameVariant(variant: Int): T = apply {
            this.qualityNameVariant = variant
        } as T

        /**
         * Control panel will be hidden after this time
         * if no action was made on the screen.
         *
         * @param time in milliseconds, must not be negative.
         */
        fun setControlPanelHideTime(time: Long): T = apply {
            // Zero passes this check and is stored; only negatives throw, and the message says
            // "positive" even though zero is accepted.
            if (time < 0L) throw InvalidPropertiesFormatException("Param time=$time must contain positive bitrate")
            this.controlPanelHideTime = time
        } as T

        /**
         * Sets [Profile] for the media content via UMD.
         */
        fun setProfile(profile: Profile): T = apply {
            this.profile = profile
        } as T

        /**
         * @return a new config instance with set fields, or default values in their place.
         */
        open fun build() = BaseUmaConfig(this) as R
    }
}
