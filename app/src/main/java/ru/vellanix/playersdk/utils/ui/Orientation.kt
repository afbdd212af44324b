/*
 * Five device orientations derived from the sensor, plus UNKNOWN for undetermined readings.
 */
package ru.vellanix.playersdk.utils.ui

enum class Orientation {
    UNKNOWN,
    PORTRAIT,
    REVERSE_PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE
}
