package biz.cylevik.winline.presentation.documents

import biz.cylevik.winline.domain.app.DocumentItem

/**
 * MVI контракт для экрана списка документов.
 */
interface DocumentsContract {

    /**
     * Состояние экрана.
     *
     * @property isLoading Флаг загрузки
     * @property error Ошибка загрузки (если произошла)
     * @property isVisibleHeader Показывать хедер с названием экрана
     * @property items Список документов для отображения
     */
    data class UiState(
        val isLoading: Boolean = false,
        val error: Throwable? = null,

        val isVisibleHeader: Boolean = false,
        val items: List<DocumentItem> = listOf(),
    )

    /**
     * Действия/намерения пользователя.
     */
    sealed interface UiAction {
        /** Нажатие на "Назад" */
        data object OnClickBack : UiAction

        /**
         * Нажатие на элемент.
         *
         * @param url Ссылка на документ.
         */
        data class OnClickDocumentItem(val url: String) : UiAction

        /**
         * Нажатие на кнопку "Повторить" в состоянии ошибки.
         */
        data object OnClickRetry : UiAction
    }

    /**
     * Одноразовые эффекты.
     */
    sealed interface SideEffect {
        /** Обработка нажатия на "Назад" */
        data object NavigateBack : SideEffect

        /**
         * Обработка нажатия на документ
         *
         * @param url Ссылка на документ.
         */
        data class ClickDocument(val url: String) : SideEffect
    }
}
