package biz.cylevik.winline.presentation.x5

/**
 * Marks that an X5 bet request is on its way, so a socket disconnect during it can leave the
 * screen (X5Fragment).
 */
object MakeX5BetRequestStatusHolder {

    @Volatile
    private var isMakingX5 = false

    fun setMakingX5() {
        isMakingX5 = true
    }

    fun reset() {
        isMakingX5 = false
    }

    fun isMakingBet(): Boolean = isMakingX5
}
