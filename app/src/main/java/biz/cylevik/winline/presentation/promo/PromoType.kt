/*
 * Defines six promo steps, numbered 1 to 6, each with a display label.
 */
package biz.cylevik.winline.presentation.promo

enum class PromoType(
    val step: Int,
    val nameStep: String
) {
    REGISTRATION(1, "Регистрация"),
    IDENTIFICATION(2, "Идентификация"),
    ACCEPT(3, "Прими условия акции"),
    GET_BONUS(4, "Получи бонус"),
    MAKE_BET(5, "Заключай пари"),
    ENJOY(6, "Наслаждайся игрой с Winline!");

    companion object {
        /**
         * Builds a new list on every read, in step order.
         */
        val listItems
            get() = listOf(
                REGISTRATION, IDENTIFICATION, ACCEPT, GET_BONUS, MAKE_BET, ENJOY
            )
    }
}
