/*
 * Declares a parameterless callback that signals freebets should be refreshed; it carries no data
 * itself.
 */
package biz.cylevik.winline.presentation.mainscreen

interface FreebetsListener {
    fun updateFreebets()
}
