package biz.cylevik.winline.domain.auth

/**
 * Only one event kind exists, so a when over AuthEvents needs no else branch.
 */
sealed class AuthEvents {
    //отправляется, когда пользователь залогинился или разлогинился. Флаг показывает актуальное состояние
    //(true - это значит, что сейчас пользователь авторизован)
    class LoginStatusChanged(val isNowLoggedIn: Boolean) : AuthEvents()
}
