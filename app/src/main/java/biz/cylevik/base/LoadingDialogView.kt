/*
 * Contract for showing a loading dialog, optionally non-cancelable, and dismissing it.
 */
package biz.cylevik.base

interface LoadingDialogView {
    fun showLoadingDialog(message : Int? = null, isCancelable: Boolean = true )
    fun dismissLoadingDialog()
}
