package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class AppError(
    val errorCode: Int?,
    val level: AppErrorLevel?,
    val source: AppErrorSource?,
    val type: AppErrorType?,
    val game: AppErrorGameCodes?,
    val errorText: String?
) {

    /**
     * Null when errorCode is null or matches no known code.
     */
    val battlePassError: BattlePassError?
        get() = BattlePassError.fromInt(errorCode)

    /**
     * Constants are looked up by type value, so their order does not matter. Each type value must
     * stay unique, or only the first match is ever returned.
     */
    enum class BattlePassError(val type: Int) {


        USER_REJECT_CHANGE(1),
        NOT_SELECTED_SKIN(3),
        BLOCKED_STEAM(4),
        HIDDEN_STEAM(5),
        NOT_AVAILABLE_STEAM(6),
        EXPIRED_CHANGE_REQUEST(7),
        BAD_CHANGE_LINK(8),
        BALANCE_ISOUT(16), //на счету не хватает средств
        ITEM_OUTOFSTOCK(17), //запасы скинов подходящих по условиям окончились
        ITEM_RETRY(18), //общая ошибка необходимо попробовать еще раз
        TRADE_TIMEOUT_SELLER(19), //просрочился обмен с продавцом
        DEFAULT_REWARD_ERROR(9999), //непонятная ошибка.


        NOT_AVAILABLE_TASK(9), //задание недоступно

        CLOSED_STEAM_ACCOUNT(10), //закрытый аккаунт
        CLOSED_STEAM_HISTORY(12), //закрытая история игр
        NOT_AVAILABLE_TASK_2(13), //задание недоступно
        HIDDEN_STEAM_2(15),

        NOT_CHANGE_LINK(2),

        ALREADY_BINDED_ACCOUNT(11); //аккаунт уже привязан к другому пользователю

        companion object {

            fun fromInt(type: Int?): BattlePassError? {
                // Linear scan over all values on each call; a null type never matches.
                return values().find { it.type == type }
            }
        }

        // True only for the reward-related codes, including DEFAULT_REWARD_ERROR.
        fun isForRewardFragment(): Boolean = listOf(
            USER_REJECT_CHANGE, NOT_SELECTED_SKIN, BLOCKED_STEAM, HIDDEN_STEAM,
            NOT_AVAILABLE_STEAM, EXPIRED_CHANGE_REQUEST, BAD_CHANGE_LINK, BALANCE_ISOUT,
            ITEM_OUTOFSTOCK, ITEM_RETRY,TRADE_TIMEOUT_SELLER, DEFAULT_REWARD_ERROR
        ).contains(this)

        // Subset of the reward-fragment codes; excludes USER_REJECT_CHANGE, NOT_SELECTED_SKIN,
        // BLOCKED_STEAM, ITEM_OUTOFSTOCK, ITEM_RETRY and DEFAULT_REWARD_ERROR.
        fun isRewardButtonAvailable() : Boolean = listOf(
            HIDDEN_STEAM, NOT_AVAILABLE_STEAM, EXPIRED_CHANGE_REQUEST,
            BAD_CHANGE_LINK, BALANCE_ISOUT,TRADE_TIMEOUT_SELLER
        ).contains(this)
    }
}
