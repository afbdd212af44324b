package tech.galvatix.player.pub.config

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle

/**
 * Configuration for Picture-In-Picture mode.
 *
 * @param builder Builder for the PiP configuration parameters
 *
 * @see Builder
 */
@TargetApi(Build.VERSION_CODES.O)
class PipConfig(builder: Builder) {

    /**
     * Window width in pixels.
     */
    internal var width: Int? = builder.width
    /**
     * Window height in pixels.
     */
    internal var height: Int? = builder.height
    /**
     * A bundle containing the player settings for the PiP window.
     *
     * For example, it can be settings for inactive audio sources or start/end point in timeline.
     */
    internal var bundle: Bundle? = builder.bundle

    /**
     * @constructor call `PipConfig.Builder()` to get a `Builder` object.
     */
    class Builder {
        internal var width: Int? = null
        internal var height: Int? = null
        internal var bundle: Bundle? = null

        /**
         * Set the window size, in pixels,
         * with which the PiP window will be opened.
         * @param width must not be negative
         * @param height must not be negative
         */
        fun setSize(width: Int, height: Int): Builder = apply {
            // Zero is allowed for either side even though the message says "greater than 0"; only
            // negative values throw.
            if ((width < 0) || (height < 0)) {
                throw IllegalArgumentException("width=$width and height=$height must be greater than 0, ")
            }
            // Width and height are set together, so either both are null or both hold checked
            // values.
            this.width = width
            this.height = height
        }

        /**
         * Set a bundle containing the player settings for the PiP window.
         *
         * For example, it can be settings for inactive audio sources or start/end point in timeline.
         */
        fun setBundle(bundle: Bundle): Builder = apply {
            this.bundle = bundle
        }

        /**
         * @return a new PipConfig instance with set fields, or default values in their place.
         */
        fun build(): PipConfig {
            // Fields that were never set stay null in the config; no default size or bundle is
            // filled in here.
            return PipConfig(this)
        }
    }
}
