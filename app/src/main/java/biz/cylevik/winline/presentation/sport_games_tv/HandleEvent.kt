package biz.cylevik.winline.presentation.sport_games_tv

/**
 * What a game page asks of the screen that hosts it, through its JavaScript bridge.
 */
interface HandleEvent {
    fun decreaseBalance(amount: Double)
    fun increaseBalance(amount: Double)
    fun homeClick()
    fun betPlacedNardball()
    fun openAuthFragment()
    fun refreshToken()
    fun setupCupisWidget(paymentId: String, token: String)
    fun closeCupisWidget(isNeedShowError: Boolean)
    fun sendCancelMessage()
    fun removeNardballFreeBet(freeBetId: Int)
}
