/*
 * Builds VisibilityData for a single event by scanning every visual custom screen in
 * CustomScreenDataHolder. It keeps screens that have at least one chapter and pass
 * EventFilterHelper.isPassedAllFilter for the event's sport, country, championship, event id,
 * source, live state, video flag and source type. Kept screens fill fields by extraOption.type,
 * with later screens overwriting earlier ones for single values and adding ids to two lists.
 * Unlike the championship lookups, type 1 and type 3 screens also set the text color from their
 * custom theme.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

import biz.cylevik.winline.data.custom.CustomScreenDataHolder
import biz.cylevik.winline.presentation.detailed.EventFilterHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel

class GetVisibilityDataImplByEvent : GetVisibilityData {
    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {
        // Any other params type returns VisibilityData.empty.
        if (baseVisibilityDataParams !is Params) return VisibilityData.empty

        // Ids of matching type 3, 4 and 5 screens go here and type 1 and 2 ids go to gamesId;
        // order follows the holder's list, and an id is added again if it repeats.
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

        // Starts at the sport default, black for alternative color sports and white otherwise; it
        // is a var because type 1 and type 3 screens replace it.
        var textColor: String =
            if (EventViewModel.isAlternativeColorType(baseVisibilityDataParams.sportId))
                "#000000"
            else "#FFFFFF"

        CustomScreenDataHolder.getAllVisualCustom().forEach { visualCustomResponse ->
            val screenTypeFirstChapter = visualCustomResponse.chapters.firstOrNull()

            // Only whether a first chapter exists is checked. A screen with no chapters is skipped
            // before filtering, and every other screen must pass all event filters at once to be
            // applied.
            if (screenTypeFirstChapter == null) {
                // Этот экран не подходит ни под какой фильтр. Рубим.
                return@forEach
            } else if (EventFilterHelper.isPassedAllFilter(
                        customScreenResponse = visualCustomResponse,
                        hasVideo = baseVisibilityDataParams.hasVideo,
                        sportId = baseVisibilityDataParams.sportId,
                        countryId = baseVisibilityDataParams.countryId,
                        championshipId = baseVisibilityDataParams.championshipId,
                        eventId = baseVisibilityDataParams.eventId,
                        sourceId = baseVisibilityDataParams.sourceId,
                        isLive = baseVisibilityDataParams.isLive,
                        sourceType = baseVisibilityDataParams.sourceType
                )) {
                // Types outside 1 to 5 pass the filter but change nothing. Example: a type 1
                // screen id 3, then a type 4 screen id 8, give gamesId [3], backgroundsId [8],
                // imageLink from screen 3 and cashoutImageUrl from screen 8.
                when (visualCustomResponse.extraOption.type) {
                    1 -> {
                        imageLink = visualCustomResponse.imageUrl
                        gamesId.add(visualCustomResponse.id)

                        btnTextTheme = visualCustomResponse.extraOption.btn_txt_theme
                        btnBgTheme = visualCustomResponse.extraOption.btn_bg_theme

                        // Text color comes from this screen's custom_theme for the sport via
                        // getColorText; a later matching type 1 or type 3 screen overrides it.
                        textColor = EventFilterHelper.getColorText(
                                visualCustomResponse.extraOption.custom_theme,
                                baseVisibilityDataParams.sportId
                        )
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
                        promotedEventTitle = visualCustomResponse.text

                        textColor = EventFilterHelper.getColorText(
                                visualCustomResponse.extraOption.custom_theme,
                                baseVisibilityDataParams.sportId
                        )

                        // In this lookup only type 3 sets promotedTimeMarketInTitle; type 5 sets
                        // just its image.
                        promotedTimeMarketInTitle =
                                visualCustomResponse.extraOption.color_bar
                    }
                    4 -> {
                        backgroundsId.add(visualCustomResponse.id)
                        cashoutImageUrl = visualCustomResponse.imageUrl
                        marketTitleColor = visualCustomResponse.extraOption.color
                    }
                    5 -> {
                        backgroundsId.add(visualCustomResponse.id)
                        backgroundWithCoefficientUrl = visualCustomResponse.imageUrl
                    }
                }
            }
        }
        // Positional arguments must keep the VisibilityData constructor order; the two nulls stay
        // unset in this lookup.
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

    /**
     * Params carries every value that isPassedAllFilter needs; sourceType is passed through
     * unchanged as a Byte.
     */
    class Params(
            val sportId: Int,
            val countryId: Int,
            val championshipId: Int,
            val eventId: Int,
            val sourceId: Int,
            val isLive: Boolean,
            val hasVideo: Boolean,
            val sourceType: Byte
    ) : BaseVisibilityDataParams
}
