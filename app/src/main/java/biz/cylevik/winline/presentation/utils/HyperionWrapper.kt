/*
 * Provides a disable call that does nothing.
 */
package biz.cylevik.winline.presentation.utils

class HyperionWrapper {

    fun disable() {}

}
