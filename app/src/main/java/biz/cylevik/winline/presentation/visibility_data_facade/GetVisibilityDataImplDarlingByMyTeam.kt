/*
 * Builds event styling from the favourite team's myTeam settings. Its event background image,
 * event image and icon colour fill pattern, icon and color. Button themes are set only for a
 * non-blank background image with general.invert equal to 0. All screen-level fields stay null,
 * and the text colour comes only from the sport id.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.EventViewModel

class GetVisibilityDataImplDarlingByMyTeam : GetVisibilityData {

    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {

        if (baseVisibilityDataParams is Params) {
            val btnBgTheme: Int?
            val btnTxtTheme: Int?

            if (baseVisibilityDataParams.teamParams.myTeam?.eventBgImage?.isNotBlank() == true) {
                // Черный
                when (baseVisibilityDataParams.teamParams.general?.invert) {
                    // The themes are the facade constants 1 for the background and 2 for the text.
                    0 -> {
                        btnBgTheme = VisibilityDataFacade.TYPE_CUSTOM_BLACK_BACKGROUND_COLOR
                        btnTxtTheme = VisibilityDataFacade.TYPE_CUSTOM_WHITE_TEXT_COLOR
                    }
                    else -> {
                        btnBgTheme = null
                        btnTxtTheme = null
                    }
                }
            } else {
                btnBgTheme = null
                btnTxtTheme = null
            }
            return VisibilityData(
                pattern = baseVisibilityDataParams.teamParams.myTeam?.eventBgImage,
                icon = baseVisibilityDataParams.teamParams.myTeam?.eventImage,
                color = baseVisibilityDataParams.teamParams.myTeam?.iconColorLK,
                backgroundOutrightUrl = null,
                backgroundDetailed = null,
                iconDetailedUrl = null,
                iconDetailedColor = null,
                darlingBackgroundColorDetailed = null,
                darlingPattern = null,
                statusBarColor = null,
                text = null,
                colorText = if (EventViewModel.isAlternativeColorType(baseVisibilityDataParams.sportId)) "#000000" else "#FFFFFF",
                listIdApplyingFilterOnEvent = mutableListOf(),
                listIdApplyingFilterOnScreen = mutableListOf(),
                btnTxtTheme = btnTxtTheme,
                btnBgTheme = btnBgTheme
            )
        }
        return VisibilityData.empty
    }

    class Params(val teamParams: FavoriteTeamParams, val sportId: Int) : BaseVisibilityDataParams
}
