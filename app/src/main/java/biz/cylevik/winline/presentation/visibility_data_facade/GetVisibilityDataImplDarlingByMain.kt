/*
 * Turns the favourite-team index settings into event styling. The index's event background image,
 * event image and icon colour become pattern, icon and color. A black button background with white
 * button text is chosen only when that background image is non-blank and general.invert is 0.
 * Every other field is null or an empty list, and colorText depends only on sportId.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.EventViewModel

class GetVisibilityDataImplDarlingByMain : GetVisibilityData {

    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {

        if (baseVisibilityDataParams is Params) {
            val btnBgTheme: Int?
            val btnTxtTheme: Int?

            if (baseVisibilityDataParams.teamParams.index?.eventBgImage?.isNotBlank() == true) {
                // Черный
                when (baseVisibilityDataParams.teamParams.general?.invert) {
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
            // pattern is passed even when it is blank, but in that case the button themes above
            // are null. New empty mutable lists mean the result never records custom screen ids.
            return VisibilityData(
                pattern = baseVisibilityDataParams.teamParams.index?.eventBgImage,
                icon = baseVisibilityDataParams.teamParams.index?.eventImage,
                color = baseVisibilityDataParams.teamParams.index?.iconColorLK,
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
                btnBgTheme = btnBgTheme,
                btnTxtTheme = btnTxtTheme
            )
        }
        return VisibilityData.empty
    }

    class Params(val teamParams: FavoriteTeamParams, val sportId: Int) : BaseVisibilityDataParams
}
