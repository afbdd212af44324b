package biz.cylevik.winline.presentation.sport_games_tv

/**
 * JavaScript bridge of a game page: each provider's page posts its own JSON messages, which the
 * subclass turns into calls on the hosting screen.
 */
abstract class WebAppInterface(event: HandleEvent) {

    protected val event: HandleEvent? = event

    abstract fun handleEvent(jsonString: String)
}
