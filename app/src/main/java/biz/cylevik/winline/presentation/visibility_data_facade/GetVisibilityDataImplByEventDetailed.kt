/*
 * Builds VisibilityData for the detailed event view. Like the event lookup, it scans every visual
 * custom screen in CustomScreenDataHolder, skips screens without chapters, and keeps those that
 * pass EventFilterHelper.isPassedAllFilter for all event attributes. The type branches differ:
 * here only type 5 screens set promotedTimeMarketInTitle and the text color, while type 3 screens
 * give only a background, a title and an id. Single values come from the last matching screen of
 * their type, and ids gather in two lists.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

import biz.cylevik.winline.data.custom.CustomScreenDataHolder
import biz.cylevik.winline.presentation.detailed.EventFilterHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel

class GetVisibilityDataImplByEventDetailed : GetVisibilityData {
    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {
        // Other params types give VisibilityData.empty.
        if (baseVisibilityDataParams !is Params) return VisibilityData.empty

        // Ids of matching type 3, 4 and 5 screens go here; type 1 and 2 ids go to gamesId.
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

        // Text color starts as black for alternative color sports, white otherwise.
        var textColor: String =
                if (EventViewModel.isAlternativeColorType(baseVisibilityDataParams.sportId)) "#000000" else "#FFFFFF"

        CustomScreenDataHolder.getAllVisualCustom().forEach { visualCustomResponse ->
            val screenTypeFirstChapter = visualCustomResponse.chapters.firstOrNull()

            // Screens with no chapters skip the filter call; the rest must pass every filter to
            // apply.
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
                )
            ) {
                // Types other than 1 to 5 pass the filter without effect. Example: matching
                // screens of type 2 id 4 and type 5 id 6 give gamesId [4], backgroundsId [6],
                // backgroundColor from screen 4's imageUrl, and the text color from screen 6's
                // theme.
                when (visualCustomResponse.extraOption.type) {
                    1 -> {
                        imageLink = visualCustomResponse.imageUrl
                        gamesId.add(visualCustomResponse.id)

                        // Button themes come only from type 1 screens and stay null if none
                        // matches.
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
                        // Here type 3 sets no title color bar or text color, unlike the
                        // non-detailed event lookup.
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
                        promotedTimeMarketInTitle =
                                visualCustomResponse.extraOption.color_bar

                        // Text color comes from the last matching type 5 screen's custom theme;
                        // with none it keeps the sport default.
                        textColor = EventFilterHelper.getColorText(
                                visualCustomResponse.extraOption.custom_theme,
                                baseVisibilityDataParams.sportId
                        )
                    }
                }
            }
        }
        // Positional order must match the VisibilityData constructor; the two nulls are never
        // filled by this lookup.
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
     * Same fields as the event lookup's Params but a separate class, so each implementation
     * accepts only its own.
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
