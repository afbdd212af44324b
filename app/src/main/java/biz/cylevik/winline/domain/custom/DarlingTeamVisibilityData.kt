/*
 * Carries nullable colour strings and integer pattern and button theme values for styling a
 * darling team view.
 */
package biz.cylevik.winline.domain.custom

data class DarlingTeamVisibilityData(
    val backgroundDetailed: String?,
    val darlingBackgroundColorDetailed: String?,
    val darlingPattern: Int?,
    val statusBarColor: String?,
    val colorText: String?,
    val btnTxtTheme: Int?,
    val btnBgTheme: Int?
)
