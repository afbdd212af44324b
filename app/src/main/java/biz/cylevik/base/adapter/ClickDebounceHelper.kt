/*
 * Rate-limits clicks to one per interval, which is 700 ms by default.
 */
package biz.cylevik.base.adapter

class ClickDebounceHelper(private val clickTimeInterval: Int = CLICK_TIME_INTERVAL) {

    /**
     * Starts at construction time, so clicks within the first interval after creation are refused.
     * Refused clicks leave this value unchanged.
     */
    private var lastClickTime: Long = System.currentTimeMillis()

    fun canClick(): Boolean {
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastClickTime < clickTimeInterval) {
            return false
        }

        lastClickTime = currentTime
        return true
    }

    companion object {
        private const val CLICK_TIME_INTERVAL = 700
    }

}
