package biz.cylevik.winline.presentation

/**
 * Сигнальное событие
 * Используется для закрытия всех экранов, видимых только для зашедших в аккаунт, после деавторизации
 */
class CloseLoggedInFragmentsEventAfterDeAuth
