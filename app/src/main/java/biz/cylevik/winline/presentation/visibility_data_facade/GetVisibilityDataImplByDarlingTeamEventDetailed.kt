/*
 * Builds VisibilityData from a favorite team's general settings rather than from custom screens.
 * kv, color and pattern pass straight through, while the invert flag sets the button themes and,
 * when pattern is 1, the text color. Both id lists are always empty.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.EventViewModel

class GetVisibilityDataImplByDarlingTeamEventDetailed : GetVisibilityData {
    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {
        if (baseVisibilityDataParams !is Params) return VisibilityData.empty

        val invert = baseVisibilityDataParams.teamParams.general?.invert
        // Only invert 0 sets themes 2 and 1; invert 1, any other value, or missing general
        // settings leave both null.
        val btnTextTheme: Int? = if (invert == 0) 2 else null
        val btnBgTheme: Int? = if (invert == 0) 1 else null

        val defaultTextColor =
            if (EventViewModel.isAlternativeColorType(baseVisibilityDataParams.sportId)) "#000000" else "#FFFFFF"
        val pattern = baseVisibilityDataParams.teamParams.general?.pattern

        // With the team pattern shown, the text color follows the invert flag
        val textColor =
            if (pattern == 1) {
                // A missing invert flag falls through to white here.
                if (invert == 1) "#000000" else "#FFFFFF"
            } else defaultTextColor

        // general?.color fills two positions, and kv and pattern are passed unchanged, including
        // null when general is missing.
        return VisibilityData(
            null,
            null,
            null,
            null,
            null,
            null,
            baseVisibilityDataParams.teamParams.general?.kv,
            baseVisibilityDataParams.teamParams.general?.color,
            pattern,
            baseVisibilityDataParams.teamParams.general?.color,
            null,
            textColor,
            ArrayList(),
            ArrayList(),
            btnTextTheme,
            btnBgTheme
        )
    }

    class Params(val teamParams: FavoriteTeamParams, val sportId: Int) : BaseVisibilityDataParams
}
