/*
 * Routes documents side effects: NavigateBack calls onBackPressed, ClickDocument opens the
 * effect's url from the fragment's context, and any other effect is ignored.
 */
package biz.cylevik.winline.presentation.documents

import biz.cylevik.base.extension.browse

internal class DocumentsFragmentDocumentsScreenClosure(
    private val onBackPressed: () -> Unit,
    private val fragment: DocumentsFragment,
) : suspend (DocumentsContract.SideEffect) -> Unit {
    override suspend fun invoke(sideEffect: DocumentsContract.SideEffect) {

        when (sideEffect) {

            DocumentsContract.SideEffect.NavigateBack -> {
                onBackPressed.invoke()
            }
            is DocumentsContract.SideEffect.ClickDocument -> {
                // Does nothing when the fragment has no context at the moment.
                fragment.context?.browse(sideEffect.url)
            }
            else -> Unit
        }
    }
}
