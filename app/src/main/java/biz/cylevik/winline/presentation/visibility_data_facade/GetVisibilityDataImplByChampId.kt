/*
 * Builds VisibilityData for one championship by scanning every visual custom screen held in
 * CustomScreenDataHolder. It keeps only screens that have a CHAMP chapter whose id list contains
 * the championship. Each kept screen's extraOption.type decides which fields it fills. Single
 * fields are overwritten, so the last matching screen of a type wins, while screen ids are
 * appended to the games or backgrounds lists. Text color depends only on the sport.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

import biz.cylevik.winline.data.custom.CustomScreenDataHolder
import biz.cylevik.winline.data.network.responses.main.CustomChapterResponse
import biz.cylevik.winline.presentation.detailed.EventViewModel

class GetVisibilityDataImplByChampId : GetVisibilityData {
    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {
        // Any params type other than this class's own Params yields VisibilityData.empty rather
        // than an exception, so another implementation's Params silently gives an empty result.
        if (baseVisibilityDataParams !is Params) return VisibilityData.empty

        // Ids of matching type 3, 4 and 5 screens collect here and those of type 1 and 2 in
        // gamesId; both lists keep the holder's order and may hold several ids.
        val backgroundsId = ArrayList<Int>()
        val gamesId = ArrayList<Int>()

        var imageLink: String? = null
        var backgroundColor: String? = null
        var promotedBackgroundUrl: String? = null
        var promotedEventTitle: String? = null
        var promotedEventTitleColor: String? = null
        var promotedTimeMarketInTitle: String? = null
        var cashoutImageUrl: String? = null
        var marketTitleColor: String? = null
        var backgroundWithCoefficientUrl: String? = null
        var btnTextTheme: Int? = null
        var btnBgTheme: Int? = null

        // Black when the sport is of the alternative color type, white otherwise; no screen
        // changes it in this lookup.
        val textColor: String =
            if (EventViewModel.isAlternativeColorType(baseVisibilityDataParams.sportId))
                "#000000"
            else "#FFFFFF"

        CustomScreenDataHolder.getAllVisualCustom().forEach { visualCustomResponse ->
            val containsChampId: Boolean =
                visualCustomResponse.chapters.any {
                    it.type == CustomChapterResponse.ChapterType.CHAMP
                            && it.listId.contains(baseVisibilityDataParams.championshipId)
                }
            if (containsChampId) {
                // Types outside 1 to 5 match but fill nothing. Example: a type 1 screen with id 7
                // and a type 3 screen with id 9 give gamesId [7] and backgroundsId [9].
                when (visualCustomResponse.extraOption.type) {
                    1 -> {
                        imageLink = visualCustomResponse.imageUrl
                        gamesId.add(visualCustomResponse.id)

                        btnTextTheme = visualCustomResponse.extraOption.btn_txt_theme
                        btnBgTheme = visualCustomResponse.extraOption.btn_bg_theme
                    }
                    2 -> {
                        gamesId.add(visualCustomResponse.id)
                        // For type 2 the screen's imageUrl is stored as the background color.
                        backgroundColor = visualCustomResponse.imageUrl
                        promotedEventTitleColor = visualCustomResponse.extraOption.color
                    }
                    3 -> {
                        backgroundsId.add(visualCustomResponse.id)
                        promotedBackgroundUrl = visualCustomResponse.imageUrl
                        // Types 3 and 5 both write promotedTimeMarketInTitle, so whichever of them
                        // comes later in the list decides it.
                        promotedTimeMarketInTitle = visualCustomResponse.extraOption.color_bar
                        promotedEventTitle = visualCustomResponse.text
                    }
                    4 -> {
                        backgroundsId.add(visualCustomResponse.id)
                        cashoutImageUrl = visualCustomResponse.imageUrl
                        marketTitleColor = visualCustomResponse.extraOption.color
                    }
                    5 -> {
                        backgroundsId.add(visualCustomResponse.id)
                        backgroundWithCoefficientUrl = visualCustomResponse.imageUrl
                        promotedTimeMarketInTitle = visualCustomResponse.extraOption.color_bar
                    }
                }
            }
        }

        // Arguments are positional, so their order must follow the VisibilityData constructor; the
        // two nulls are positions this lookup never fills.
        return VisibilityData(
            imageLink,
            backgroundColor,
            promotedEventTitleColor,
            promotedBackgroundUrl,
            cashoutImageUrl,
            marketTitleColor,
            backgroundWithCoefficientUrl,
            null,
            null,
            promotedTimeMarketInTitle,
            promotedEventTitle,
            textColor,
            gamesId,
            backgroundsId,
            btnTextTheme,
            btnBgTheme
        )
    }

    class Params(val sportId: Int, val championshipId: Int) : BaseVisibilityDataParams
}
