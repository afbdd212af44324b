/*
 * Lists four header layouts for Dota data.
 */
package biz.cylevik.winline.presentation.detailed.header.info

enum class DotaHeaderState {
    FULL,
    TOWERS,
    COINS_AND_SCORE,
    ONLY_SCORE;

    /**
     * Enum entries are single shared instances, so a value set here is seen by every holder of
     * that entry.
     */
    var isHomeHasMoreGold: Boolean = false

}
