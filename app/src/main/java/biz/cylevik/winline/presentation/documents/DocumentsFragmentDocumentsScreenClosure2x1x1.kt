/*
 * Turns a no-argument click into an OnClickBack action passed to onAction.
 */
package biz.cylevik.winline.presentation.documents

internal class DocumentsFragmentDocumentsScreenClosure2x1x1(
    private val onAction: (DocumentsContract.UiAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction.invoke(DocumentsContract.UiAction.OnClickBack)
    }
}
