package ag.sportradar.sdk.core.util

import java.util.Date

open class AccurateTimeProvider(
    initialAccurateTime: Long?,
    offset: Long? = null
) {

    private val timeDiff: Long

    init {
        // Sample the clock once so that a missing initial time yields a zero difference
        val currentTimeMillis = System.currentTimeMillis()
        // An explicit offset wins; otherwise the difference is initial minus now, e.g. 1000 ahead
        // gives +1000 ms, null gives 0.
        timeDiff = offset ?: ((initialAccurateTime ?: currentTimeMillis) - currentTimeMillis)
    }

    /**
     * Shifts each fresh clock reading by the fixed difference captured at construction.
     */
    open fun getAccurateTime() = Date(Date().time + timeDiff)

    /**
     * Property form of [getAccurateTime].
     */
    val accurateTime: Date
        @JvmName("accurateTimeValue") get() = getAccurateTime()
}
