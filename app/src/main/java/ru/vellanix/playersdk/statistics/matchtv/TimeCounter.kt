/*
 * Adds up milliseconds from SystemClock.elapsedRealtime while isStarted is true. The setter
 * ignores repeated values, and reading time first folds in the running span.
 */
package ru.vellanix.playersdk.statistics.matchtv

import android.os.SystemClock

class TimeCounter {

    internal var isStarted = false
        set(value) {
            if (field == value) return

            field = value

            if (value) {
                startTimeMs = SystemClock.elapsedRealtime()
            } else {
                updateTime()
            }
        }

    private var startTimeMs = 0L

    private var timeMs = 0L

    internal val time: Long
        get() {
            if (isStarted) {
                updateTime()
            }
            return timeMs
        }

    private fun updateTime() {
        // Adds the span since startTimeMs, then moves the start to now so that span is not counted
        // again; start at 1000 and read at 1500 gives 500.
        timeMs += SystemClock.elapsedRealtime() - startTimeMs
        startTimeMs = SystemClock.elapsedRealtime()
    }

    internal fun resetTime() {
        // Zeroes the total but keeps isStarted, so a running counter continues from now.
        timeMs = 0L
        startTimeMs = SystemClock.elapsedRealtime()
    }
}
