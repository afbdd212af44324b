package tech.galvatix.player.pub.view

import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * Player states.
 *
 * @param mask default bitmask.
 */
public class UmaPlayerState(mask: Int) {
    /**
     * Each state is a single bit, so several can be set at once, for example PLAYING or BUFFERING
     * gives 0x140. UNINITIALIZED is zero, so get(UNINITIALIZED) is always true.
     */
    public companion object {
        /**
         * Uninitialized.
         */
        public const val UNINITIALIZED: Int = 0x0

        /**
         * Initialized.
         */
        public const val INITIALIZED: Int = 0x1

        /**
         * Content is loading.
         */
        public const val CONTENT_LOADING: Int = 0x2

        /**
         * Content was loaded.
         */
        public const val CONTENT_LOADED: Int = 0x4

        /**
         * Main playlist is loading.
         */
        public const val MASTER_PLAYLIST_LOADING: Int = 0x8

        /**
         * Metadata is loading.
         */
        public const val METADATA_LOADING: Int = 0x10

        /**
         * Player is ready.
         */
        public const val READY: Int = 0x20

        /**
         * Player is playing.
         */
        public const val PLAYING: Int = 0x40

        /**
         * Player is paused.
         */
        public const val PAUSED: Int = 0x80

        /**
         * Player is buffering data.
         */
        public const val BUFFERING: Int = 0x100

        /**
         * Buffering data was finished.
         */
        public const val BUFFERED: Int = 0x200

        /**
         * Seeking.
         */
        public const val SEEKING: Int = 0x400

        /**
         * Seeking was finished.
         */
        public const val SEEKED: Int = 0x800

        /**
         * Player has reached the end of playable video and finished.
         */
        public const val FINISHED: Int = 0x1000

        /**
         * Player is in advertisement state.
         */
        public const val ADVERTISING: Int = 0x2000

        /**
         * Player is in error state.
         */
        public const val ERROR: Int = 0x4000

        /**
         * Event codes that relate to player state changes.
         */
        public val STATE_EVENTS: IntArray = intArrayOf(
            UmaPlayerEvents.CONFIGURED, UmaPlayerEvents.CONTENT_LOADING, UmaPlayerEvents.CONTENT_LOADED,
            UmaPlayerEvents.METADATA_LOADED, UmaPlayerEvents.BUFFERING, UmaPlayerEvents.BUFFERING_FINISHED,
            UmaPlayerEvents.RENDER_FIRST_FRAME, UmaPlayerEvents.READY, UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE,
            UmaPlayerEvents.SEEKING, UmaPlayerEvents.SEEKING_FINISHED, UmaPlayerEvents.ERROR
        )
    }

    /**
     * Current state mask.
     */
    @Volatile
    public var mask: Int = mask
        /**
         * Outside code can only read the mask; it changes through enable, disable or transaction.
         */
        internal set

    /**
     * Default constructor.
     */
    public constructor() : this(UNINITIALIZED)

    /**
     * Is state enabled.
     */
    @Synchronized
    public fun get(state: Int): Boolean = mask and state == state

    /**
     * Enable state.
     */
    @Synchronized
    internal fun enable(vararg bits: Int): UmaPlayerState {
        // The mask is built in a local copy and written once, so readers of the volatile field
        // never see a partly updated value.
        var mask = mask
        // Calling with no bits leaves the mask unchanged.
        for (value in bits) mask = mask or value
        this.mask = mask
        return this
    }

    /**
     * Disable state.
     */
    @Synchronized
    internal fun disable(vararg bits: Int): UmaPlayerState {
        val mask = mask
        // At least one bit is required, because the loop below starts from bits[0].
        if (bits.isEmpty()) throw UnsupportedOperationException("Empty array can't be reduced.")

        // Despite its name, this value is an OR of the bits, not an XOR.
        var xor = bits[0]
        for (i in 1..bits.lastIndex) xor = xor or bits[i]
        // The OR of all bits is inverted and ANDed in, so each listed bit is cleared and all other
        // bits are kept, for example 0x60 with PLAYING gives 0x20.
        this.mask = mask and xor.inv()

        return this
    }

    /**
     * Do any transaction in one synchronized action.
     */
    @Synchronized
    internal fun transaction(functions: UmaPlayerState.() -> Unit): UmaPlayerState {
        // enable and disable called inside the block re-enter the same monitor, so the whole block
        // runs as one atomic step against other synchronized calls.
        functions(this)
        return this
    }
}
