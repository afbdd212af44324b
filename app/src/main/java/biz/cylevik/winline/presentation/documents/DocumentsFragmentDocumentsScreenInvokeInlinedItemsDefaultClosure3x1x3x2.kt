/*
 * Gives the key for the item at an index, and an index outside items throws.
 */
package biz.cylevik.winline.presentation.documents

class DocumentsFragmentDocumentsScreenInvokeInlinedItemsDefaultClosure3x1x3x2(
  private val key: (Any?) -> Any,
  private val items: List<Any?>
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key.invoke(items[index])
  }
}
