/*
 * Lists the three popup kinds, each with a priority number, a Russian label and an analytics key.
 */
package biz.cylevik.winline.presentation.tournaments.popup

enum class TournamentPopupType(
    val priority: Int,
    val type: String,
    val typeForAnalytics: String
) {
    IN_GAME(
        1,
        "В игре",
        "ingame"
    ),
    COMPLETED(
        2,
        "Завершен",
        "done"
    ),
    ANNOUNCEMENT(
        3,
        "Анонс",
        "anons"
    )
}
