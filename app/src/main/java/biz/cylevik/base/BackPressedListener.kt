/*
 * Declares a single callback, onBackClick, whose Boolean result is defined by each implementer.
 */
package biz.cylevik.base

interface BackPressedListener {
    fun onBackClick(): Boolean
}
