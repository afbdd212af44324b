/*
 * Turns a no-argument click into an OnClickRetry action passed to onAction.
 */
package biz.cylevik.winline.presentation.documents

internal class DocumentsFragmentDocumentsScreenClosure3x1x1x1(
    private val onAction: (DocumentsContract.UiAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction.invoke(DocumentsContract.UiAction.OnClickRetry)
    }
}
