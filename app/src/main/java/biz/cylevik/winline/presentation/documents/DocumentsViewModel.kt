/*
 * Drives the documents screen: start and the retry action both load the document list, while the
 * back and item-click actions become one-shot side effects rather than state changes. Loading
 * merges two repository flows into one list held in UiState, resetting isLoading and error before
 * each load and setting them again when data or a failure arrives.
 */
package biz.cylevik.winline.presentation.documents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biz.cylevik.base.compose.arch.BaseViewModel
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.domain.app.DocumentItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin

class DocumentsViewModel(private val appRepository: AppRepository) :
    BaseViewModel<DocumentsContract.UiState, DocumentsContract.UiAction, DocumentsContract.SideEffect>() {

    override fun initialState(): DocumentsContract.UiState {
        return DocumentsContract.UiState()
    }

    override fun start() {
        super.start()
        loadDocuments()
    }

    override fun handleAction(action: DocumentsContract.UiAction) {
        when (action) {
            is DocumentsContract.UiAction.OnClickDocumentItem -> onClickDocument(action.url)
            is DocumentsContract.UiAction.OnClickBack -> onClickBack()
            is DocumentsContract.UiAction.OnClickRetry -> loadDocuments()
        }
    }

    private fun onClickDocument(url: String) {
        sendEffect(DocumentsContract.SideEffect.ClickDocument(url))
    }

    private fun onClickBack() {
        sendEffect(DocumentsContract.SideEffect.NavigateBack)
    }

    private fun loadDocuments() {
        // Clearing error here lets a retry hide the previous failure while the new load runs.
        setState { copy(isLoading = true, error = null) }

        launchInScope {
            // combine emits only after both flows have produced a value, then again whenever
            // either changes, so the list is rebuilt from the latest footer and documents each
            // time.
            combine(appRepository.loadDocumentsFooterFlow(), appRepository.loadDocumentsFlow()) { footer, docs ->
                Result(docs, footer)
            }.onEach {
                val documentsList = arrayListOf<DocumentItem>().apply {
                    // Entries lacking a url or a name are dropped before the footer entry is
                    // appended.
                    addAll(it.docs.filter { it.url != null && it.name != null })
                    // Footer text goes as the last item of the list
                    add(DocumentItem(-1, it.footer, ""))
                }
                setState { copy(isLoading = false, items = documentsList) }
            }.catch { setState { copy(isLoading = false, error = it) } }.collect()
        }
    }

    private class Result(val docs: List<DocumentItem>, val footer: String)

    /**
     * Builds the view model by taking AppRepository from the root Koin scope.
     */
    class Factory(val di: Koin) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DocumentsViewModel(
                di.scopeRegistry.rootScope.get(AppRepository::class)
            ) as T
        }
    }
}
