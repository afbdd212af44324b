/*
 * Builds VisibilityData for a championship's outright view by scanning every visual custom screen
 * in CustomScreenDataHolder. A screen applies only if some chapter is a CHAMP chapter listing the
 * championship and that same chapter reports isApplyOnOutright. Screens that target the
 * championship without that flag are skipped. Matched screens fill fields by extraOption.type,
 * with the last match winning for single values and ids appended to two lists; text color depends
 * on the sport alone.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

import biz.cylevik.winline.data.custom.CustomScreenDataHolder
import biz.cylevik.winline.data.network.responses.main.CustomChapterResponse
import biz.cylevik.winline.presentation.detailed.EventViewModel

class GetVisibilityDataImplByOutright : GetVisibilityData {
    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {
        // Other params types return VisibilityData.empty, including the championship lookup's
        // Params with the same fields.
        if (baseVisibilityDataParams !is Params) return VisibilityData.empty

        // Type 3, 4 and 5 ids go here; type 1 and 2 ids go to gamesId.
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

        // Black for alternative color sports, white otherwise; never changed below.
        val textColor: String =
            if (EventViewModel.isAlternativeColorType(baseVisibilityDataParams.sportId))
                "#000000"
            else "#FFFFFF"

        CustomScreenDataHolder.getAllVisualCustom().forEach { visualCustomResponse ->
            val containsChampId: Boolean =
                visualCustomResponse.chapters.any {
                    it.type == CustomChapterResponse.ChapterType.CHAMP
                            && it.listId.contains(baseVisibilityDataParams.championshipId)
                            && it.isApplyOnOutright()
                }
            if (containsChampId) {
                // Types outside 1 to 5 match but set nothing.
                when (visualCustomResponse.extraOption.type) {
                    1 -> {
                        imageLink = visualCustomResponse.imageUrl
                        gamesId.add(visualCustomResponse.id)

                        btnTextTheme = visualCustomResponse.extraOption.btn_txt_theme
                        btnBgTheme = visualCustomResponse.extraOption.btn_bg_theme
                    }
                    2 -> {
                        gamesId.add(visualCustomResponse.id)
                        backgroundColor = visualCustomResponse.imageUrl
                        promotedEventTitleColor = visualCustomResponse.extraOption.color
                    }
                    3 -> {
                        backgroundsId.add(visualCustomResponse.id)
                        promotedBackgroundUrl = visualCustomResponse.imageUrl
                        // Types 3 and 5 share promotedTimeMarketInTitle; the later matching screen
                        // decides it.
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

        // Positional arguments follow the VisibilityData constructor order; the two nulls stay
        // unset.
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
