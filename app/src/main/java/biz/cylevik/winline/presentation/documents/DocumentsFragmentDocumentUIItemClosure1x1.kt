/*
 * Wraps a fixed url so that a no-argument click passes it to onClickButton.
 */
package biz.cylevik.winline.presentation.documents

internal class DocumentsFragmentDocumentUIItemClosure1x1(
    private val onClickButton: (String) -> Unit,
    private val url : String
) : () -> Unit {
    override fun invoke() {
        onClickButton.invoke(url)
    }
}
