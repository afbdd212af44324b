/*
 * Fills a lazy list for the documents screen with an 8 dp spacer, then one row per entry in
 * state.items. Entries with a non-blank url become clickable DocumentUIItem rows that send
 * OnClickDocumentItem(url) through onAction, and all other entries become DocumentUINoClickItem
 * rows.
 */
package biz.cylevik.winline.presentation.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import biz.cylevik.base.compose.general_view.extention.spacerItem

internal class DocumentsFragmentDocumentsScreenClosure3x1x3(
  private val state: DocumentsContract.UiState,
  private val fragment: DocumentsFragment,
  private val onAction: (DocumentsContract.UiAction) -> Unit,
  // Change flags of the enclosing composable.
  private val dirty: Int
) : Function1<LazyListScope, Unit> {
  override operator fun invoke(lazyColumn: LazyListScope) {
    lazyColumn.spacerItem(8.dp)
    val items = state.items
    lazyColumn.items(items) { item ->
      if (!item.url.isNullOrBlank()) {
        // A null name is shown as an empty string, and the remembered click lambda is built again
        // only when onAction changes.
        fragment.DocumentUIItem(
          item.name ?: "",
          item.url,
          remember(onAction) { { url: String -> onAction.invoke(DocumentsContract.UiAction.OnClickDocumentItem(url)) } }
        )
      } else {
        fragment.DocumentUINoClickItem(item.name ?: "")
      }
    }
  }
}
