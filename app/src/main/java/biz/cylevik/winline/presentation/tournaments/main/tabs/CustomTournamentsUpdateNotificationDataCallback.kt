package biz.cylevik.winline.presentation.tournaments.main.tabs

/**
 * Implemented by tournament tabs so the visible part of their list can drive notification data
 * updates.
 */
interface CustomTournamentsUpdateNotificationDataCallback {

    // Обновляет данные уведомлений для видимых турниров
    fun updateNotificationDataIfNeed()
}
