/*
 * Builds the styling for a championship screen from the custom screens returned by
 * CustomScreenDataHolder. For each screen it takes the first CHAMP chapter whose listId contains
 * the championship id and that applies on outright. The screen's extraOption.type then decides
 * which fields get the screen's image, colours and text, and which of the two id lists records the
 * screen. Fields are overwritten as screens are visited, so for each field the last matching
 * screen wins, while ids build up. Params of any other type give VisibilityData.empty.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

import biz.cylevik.winline.data.custom.CustomScreenDataHolder
import biz.cylevik.winline.data.network.responses.main.CustomChapterResponse
import biz.cylevik.winline.presentation.detailed.EventFilterHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel

class GetVisibilityDataImplBySpecialScreen : GetVisibilityData {

    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {

        if(baseVisibilityDataParams is Params){

            // Matching screens of type 1 or 2 add their id here, and those of type 3, 4 or 5 add
            // it to the screen list below. Each visited screen adds its id at most once.
            val listIdApplyingFilterOnEvent : MutableList<Int> = mutableListOf()
            val listIdApplyingFilterOnScreen : MutableList<Int> = mutableListOf()

            var pattern: String? = null
            var icon: String? = null
            var color: String? = null
            var backgroundOutrightUrl: String? = null
            var iconDetailedUrl: String? = null
            var iconDetailedColor: String? = null
            var backgroundDetailed: String? = null
            var statusBarColor: String? = null
            var text: String? = null
            // This is the text colour used when no matching screen of type 1, 3 or 5 overrides it.
            // It is black for sport ids that EventViewModel.isAlternativeColorType accepts and
            // white otherwise.
            var colorText: String = if(EventViewModel.isAlternativeColorType(baseVisibilityDataParams.sportId)) "#000000" else "#FFFFFF"

            var btnTxtTheme: Int? = null
            var btnBgTheme: Int? = null

            // Example: screens are visited in order, type 3 with id 7 and then type 5 with id 9,
            // and both match. The result is listIdApplyingFilterOnScreen [7, 9], with
            // statusBarColor and colorText taken from id 9 because it writes last.
            // backgroundOutrightUrl and text still come from id 7.
            CustomScreenDataHolder.getAllVisualCustom().forEach { customScreenResponse ->
                customScreenResponse.chapters.firstOrNull{ it.type == CustomChapterResponse.ChapterType.CHAMP  && it.listId.contains(baseVisibilityDataParams.championshipId) && it.isApplyOnOutright()}
                        ?.let {
                            // A type outside 1 to 5 matches no branch, so the matched chapter is
                            // dropped and nothing is recorded for that screen. Types 2 and 4 leave
                            // colorText as it is.
                            when (customScreenResponse.extraOption.type) {
                                5 -> {
                                    listIdApplyingFilterOnScreen.add(customScreenResponse.id)
                                    backgroundDetailed = customScreenResponse.imageUrl
                                    statusBarColor = customScreenResponse.extraOption.color_bar
                                    colorText = EventFilterHelper.getColorText(customScreenResponse.extraOption.custom_theme, baseVisibilityDataParams.sportId)
                                }
                                1 -> {
                                    listIdApplyingFilterOnEvent.add(customScreenResponse.id)
                                    pattern = customScreenResponse.imageUrl
                                    colorText = EventFilterHelper.getColorText(customScreenResponse.extraOption.custom_theme, baseVisibilityDataParams.sportId)
                                    // Only type 1 sets the two button themes, so they stay null
                                    // unless such a screen matches.
                                    btnTxtTheme = customScreenResponse.extraOption.btn_txt_theme
                                    btnBgTheme = customScreenResponse.extraOption.btn_bg_theme
                                }
                                4 -> {
                                    listIdApplyingFilterOnScreen.add(customScreenResponse.id)
                                    iconDetailedUrl = customScreenResponse.imageUrl
                                    iconDetailedColor = customScreenResponse.extraOption.color
                                }
                                2 -> {
                                    listIdApplyingFilterOnEvent.add(customScreenResponse.id)
                                    icon = customScreenResponse.imageUrl
                                    color = customScreenResponse.extraOption.color
                                }
                                3 -> {
                                    listIdApplyingFilterOnScreen.add(customScreenResponse.id)
                                    backgroundOutrightUrl = customScreenResponse.imageUrl
                                    statusBarColor = customScreenResponse.extraOption.color_bar
                                    text = customScreenResponse.text
                                    colorText = EventFilterHelper.getColorText(customScreenResponse.extraOption.custom_theme, baseVisibilityDataParams.sportId)
                                }
                            }
                        }
            }

            return VisibilityData(
                    pattern = pattern,
                    icon = icon,
                    color = color,
                    backgroundOutrightUrl = backgroundOutrightUrl,
                    iconDetailedUrl = iconDetailedUrl,
                    iconDetailedColor = iconDetailedColor,
                    backgroundDetailed = backgroundDetailed,
                    darlingBackgroundColorDetailed = null,
                    darlingPattern = null,
                    statusBarColor = statusBarColor,
                    text = text,
                    colorText = colorText,
                    listIdApplyingFilterOnEvent = listIdApplyingFilterOnEvent,
                    listIdApplyingFilterOnScreen = listIdApplyingFilterOnScreen,
                    btnBgTheme = btnBgTheme,
                    btnTxtTheme = btnTxtTheme
            )
        }
        // This is reached when the params are not this class's Params. The empty result has an
        // empty colorText rather than a hex colour.
        return VisibilityData.empty
    }

    /**
     * sportId drives both the default and the themed text colour, and championshipId is searched
     * for in each chapter's listId.
     */
    class Params(val sportId: Int, val championshipId: Int) : BaseVisibilityDataParams
}
