/*
 * Carries one set's title, both teams' score strings and display flags to SetScoreDelegate, which
 * turns them into text, styles and colours.
 */
package biz.cylevik.winline.presentation.detailed.header.info

class SetScoreViewModel(
    val title: String?,
    val scoreTeam1: String?,
    val scoreTeam2: String?,
    val isCurSet: Boolean,
    val textIsBlack: Boolean,
    val winsScore: String,
    val customTextColor: Int?
) {
    override fun toString(): String {
        return "$title : $scoreTeam1 - $scoreTeam2, isCurSet = $isCurSet"
    }
}
