package biz.cylevik.winline.domain.x5

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Result of a bet request; betId is used only when status is STATUS_SUCCESS_0.
 */
class MakeX5BetResult(
        val status: Int,
        val betId: Int,
) {
    companion object {
        /**
         * MakeX5Bet compares against the literal 0, so this value must stay 0.
         */
        const val STATUS_SUCCESS_0 = 0 /* ставка выполнена */
        const val STATUS_BD_ERROR_1  = 1 /* проблемы с БД */
        const val STATUS_SERVER_ERROR_2  = 2 /* ошибка на сервере */
        const val STATUS_TOUR_COMPLETED_3 = 3 /* тур уже завершен */
        const val STATUS_NOT_ENOUGH_MONEY_4 = 4 /* недостаточно средств */
        const val STATUS_CLIENT_IS_NOT_FOUND_5 = 5 /* клиент не найден */
        /**
         * Codes 6 and 8 share the same meaning by name; callers need to handle both.
         */
        const val STATUS_SELECT_ANOTHER_VARIANT_6 = 6
        const val STATUS_OTHER_7 = 7
        const val STATUS_SELECT_ANOTHER_VARIANT_8 = 8
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Status
}
