package biz.cylevik.winline.data.battle_pass

/**
 * Ошибка, когда пользователь не авторизован или боевой пропуск недоступен
 */
class WinPassDisabledException(message: String): Exception(message)
