/*
 * Fetches the UI settings document for a cohort and version, then keeps its parts in memory so
 * other screens can read them synchronously. Each successful fetch replaces the landings, match
 * days, main buttons, left menu items and banners, and merges customs by id. Test items and items
 * whose version bound excludes this app are dropped on the way in. Two local bus events tell
 * listeners that match days or main buttons changed. Story-button state (shown or removed ids)
 * lives here too and reorders or hides main buttons until it is reset.
 */
package biz.cylevik.winline.data.ui_settings

import android.content.SharedPreferences
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.main.compareVersions
import biz.cylevik.winline.data.network.responses.main.MatchDay
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.custom.DarlingTeamVisibilityData
import biz.cylevik.winline.domain.custom.EventDetailedVisibilityData
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.Rule
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.custom.SpecialVisibilityData
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.EventViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class UiSettingsRepository(
    private val uiSettingsService: UiSettingsService,
    private val prefs: SharedPreferences,
) {

    /**
     * Buttons whose platform value is in this list are dropped in processMainButtons; a null
     * platform is kept.
     */
    private val listUnusedPlatform = listOf("1", "3", "5")

    /**
     * Carries MatchDaysUpdate and MainButtonsUpdate to the listening methods below; sends happen
     * right after the matching cache is replaced.
     */
    private val localBus = RxBus<Any>()
    /**
     * Keyed by custom id and merged, never cleared, so an id missing from a later response keeps
     * its earlier value, and responses without an id all share the key -1.
     */
    private val customMap = ConcurrentHashMap<Int, Customs>()
    private val landings = CopyOnWriteArrayList<LandingResponse>()
    private val leftMenuItems = CopyOnWriteArrayList<LeftMenuResponse>()
    private val mainButtons = CopyOnWriteArrayList<MainButton>()
    private val banners = CopyOnWriteArrayList<BannerResponse>()

    /**
     * Ids of story buttons whose stories were all shown; getSortedMainButtons moves these to the
     * end.
     */
    private val shownStoriesButtons = ArrayList<Int>()
    /**
     * Ids of story buttons hidden after a feed error, kept until one of the reset methods runs.
     */
    private val removedStoriesButtons = LinkedHashSet<Int>()

    /**
     * When emulation is switched on, the version saved in prefs replaces the caller's version,
     * falling back to 0 if none was saved.
     */
    fun getUiSettings(cohort: Cohort, version: Int): Single<UiSettings> {
        val realVersion = if (getIsUiSettingsEmulated()) getEmulatedVersion() else version
        // The two placeholders take the cohort type and the chosen version, in that order.
        val url = String.format(URL, cohort.type, realVersion)
        Timber.e("jojo :: getUiSettings url = $url")
        // The caches are filled inside map, so they change only when the request succeeds and only
        // once the Single is subscribed to.
        return uiSettingsService.getUiSettings(url)
                .map {
                    // A null section becomes an empty list, which clears that cache rather than
                    // keeping the old data.
                    putLandings(it.landings ?: emptyList())
                    putMatchDays(it.matchDays ?: emptyList())
                    processMainButtons(it.mainButtonsResponse ?: emptyList())
                    putLeftMenuItems(it.leftMenu ?: emptyList())
                    putAllCustoms(it.customsResponse ?: emptyList())
                    putBanners(it.banners ?: emptyList())
                    it
                }
    }

    fun cacheEmulatedVersion(version: Int) {
        // commit writes synchronously, so a read right after this sees the new value; the returned
        // success flag is ignored.
        prefs.edit().putInt(EMULATED_VERSION, version).commit()
    }

    fun getEmulatedVersion(): Int {
        return prefs.getInt(EMULATED_VERSION, 0)
    }

    fun cacheIsUiSettingsEmulated(isEmulated: Boolean) {
        prefs.edit().putBoolean(IS_UI_SETTINGS_EMULATED, isEmulated).commit()
    }

    fun getIsUiSettingsEmulated(): Boolean {
        return prefs.getBoolean(IS_UI_SETTINGS_EMULATED, false)
    }

    fun cacheIsCyberSettings(isCyber: Boolean) {
        prefs.edit().putBoolean(IS_CYBER_SETTINGS_KEY, isCyber).commit()
    }

    fun getIsCyberSettings(): Boolean {
        return prefs.getBoolean(IS_CYBER_SETTINGS_KEY, false)
    }

    // false when the app version is outside the "min_", "eq_" or "max_" bound; true when no bound or unparsable
    private fun checkVersion(andVer: String?): Boolean {
        // No version constraint means the item applies to every app version.
        if (andVer == null) return true
        return try {
            val min = andVer.contains("min_")
            val eq = andVer.contains("eq_")
            val max = andVer.contains("max_")
            // Versions are compared part by part as numbers, missing parts counting as zero.
            val currentVer = "1.1.1485"
            // Only the first prefix found in the order min_, eq_, max_ is checked. For example,
            // "max_1.1.1500" is above 1.1.1485, so the comparison is false and after .not() the
            // item is kept.
            when {
                min -> {
                    // With min_ the item is kept only when this version is at least the bound; for
                    // example "min_1.1.1500" gives a negative comparison, true, then false after
                    // .not(), so the item is dropped.
                    compareVersions(currentVer, andVer.substringAfter("min_")) < 0
                }
                eq -> {
                    // With eq_ the item is kept only when the versions compare equal.
                    compareVersions(currentVer, andVer.substringAfter("eq_")) != 0
                }
                max -> {
                    compareVersions(andVer.substringAfter("max_"), currentVer) <= 0
                }
                else -> false
            }.not()
        } catch (ex: Exception) {
            // Any exception during parsing keeps the item rather than dropping it.
            true
        }
    }

    /**
     * The lookup runs when the Single is subscribed to, so it sees the landings present at that
     * time; an unknown id yields an Optional holding null.
     */
    fun getLendingScreenDataById(id: Int): Single<Optional<LandingResponse>> =
        Single.fromCallable { Optional(getLendingById(id)) }

    private fun putLandings(landingResponses: List<LandingResponse>) {
        with(landings) {
            clear()
            // isTest != true keeps items where the flag is false or missing.
            addAll(landingResponses.filter { it.isTest != true })
        }
    }

    private fun getLendingById(id: Int): LandingResponse? {
        return landings.firstOrNull { it.id == id }
    }

    private fun putMatchDays(matchDayList: List<MatchDayResponse>) {
        val justMatchDays = matchDayList
            .filter { it.isTest != true && checkVersion(it.andVer) }
            .map { it.toMatchDayModel() }
        // The list is cleared and refilled rather than replaced, because it is the shared
        // companion list that isMatchDay and getMatchDay read.
        matchDays.clear()
        matchDays.addAll(justMatchDays)
        localBus.send(MatchDaysUpdate)
    }

    fun listeningMatchDaysUpdate(): Observable<MatchDaysUpdate> =
        localBus.observeEvents(MatchDaysUpdate::class.java)

    fun getMatchDayEuro(): CustomMatchDay? {
        // Returns the match day of the first custom flagged as Euro, in the map's iteration order,
        // or null if there is no such custom or its match day failed the version check.
        return customMap.values.firstOrNull { it.customSettings?.isEuro == true }?.customMatchDay
    }

    private fun processMainButtons(listButtons: List<MainButtonsResponse>) {
        listButtons
            .filter {
                it.isTest != true &&
                        checkVersion(it.androidVersion) &&
                        it.platform !in listUnusedPlatform
            }
            .sortedBy { it.order }
            .mapIndexed { index, mainButtonsResponse ->
                MainButton(
                    id = mainButtonsResponse.id ?: -1,
                    deeplink = mainButtonsResponse.deeplink ?: "",
                    favoriteTeamId = mainButtonsResponse.favoriteTeamId,
                    imageUrl = mainButtonsResponse.imageUrl ?: "",
                    isCrm0 = mainButtonsResponse.isCrm0 ?: false,
                    isFt = mainButtonsResponse.isFt ?: false,
                    isTest = mainButtonsResponse.isTest ?: false,
                    name = mainButtonsResponse.name ?: "",
                    text = mainButtonsResponse.text ?: "",
                    textColor = mainButtonsResponse.textColor ?: "",
                    type = mainButtonsResponse.type ?: 1,
                    isWinpass = mainButtonsResponse.isWinpass ?: false,
                    isStory = mainButtonsResponse.isStory ?: false,
                    position = index
                )
            }
            .run(::putMainButtons)
    }

    private fun putMainButtons(listButtons: List<MainButton>) {
        with(mainButtons) {
            clear()
            addAll(listButtons)
        }
        localBus.send(MainButtonsUpdate)
    }

    fun updateMainButtonPosition(mainButton: MainButton, allStoriesShown: Boolean): Completable {
        return Completable.fromAction {
            // The shown set holds each id at most once: the id is added when all stories are shown
            // and removed otherwise, and a repeated call changes nothing.
            if (shownStoriesButtons.contains(mainButton.id) && !allStoriesShown
            ) {
                shownStoriesButtons.remove(mainButton.id)
            }
            if (!shownStoriesButtons.contains(mainButton.id) && allStoriesShown
            ) {
                shownStoriesButtons.add(mainButton.id)
            }
            // The event is sent even when the set did not change, so listeners re-read the buttons
            // on every call.
            localBus.send(MainButtonsUpdate)
        }
    }

    fun getMainButtons(isVipClient: Boolean): Single<List<MainButton>> {
        // Single.just takes the list built at call time, so a subscriber sees the buttons as they
        // were when this method ran.
        return Single.just(
            getSortedMainButtons()
                .filter {
                    (!it.isWinpass && !it.isCrm0) || isVipClient
                }
        )
    }

    private fun getSortedMainButtons(): List<MainButton> {
        val buttons = mainButtons
            .filter { !removedStoriesButtons.contains(it.id) }
            .map {
                // story buttons whose stories were all shown move to the end
                if (it.isStory && shownStoriesButtons.contains(it.id) && it.isIndicationStory()) {
                    // Adding 10_000 puts the button after every unshifted one while keeping its
                    // order among other shifted buttons; for example positions 0, 1, 2 with button
                    // 0 shifted give the order 1, 2, 0.
                    it.copy(position = it.position + 10_000)
                } else {
                    it
                }
            }
        return buttons.sortedBy { it.position }
    }

    fun onStackFeedError(mainButton: MainButton): Completable {
        return Completable.fromAction {
            // The button stays hidden from getMainButtons until resetRemovedStoriesButtons or
            // resetRemovedStoriesButtonsRx runs.
            removedStoriesButtons.add(mainButton.id)
            localBus.send(MainButtonsUpdate)
        }
    }

    fun resetRemovedStoriesButtonsRx(): Completable {
        return Completable.fromAction {
            resetRemovedStoriesButtons()
            // The Rx variant also forgets which story buttons were shown, so their original
            // positions come back; the plain variant below clears only the removed set.
            shownStoriesButtons.clear()
        }
    }

    fun resetRemovedStoriesButtons() {
        removedStoriesButtons.clear()
    }

    fun listeningMainButtonsUpdate(): Observable<MainButtonsUpdate> =
        localBus.observeEvents(MainButtonsUpdate::class.java)

    fun getLeftMenuButtons(isVipClient: Boolean): Single<List<LeftMenuResponse>> =
        Single.just(leftMenuItems).map(UiSettingsRepositoryGetLeftMenuButtonsClosure(isVipClient))

    private fun putLeftMenuItems(listButtons: List<LeftMenuResponse>) {
        // Test items and items outside their version bound are dropped, the same filter used for
        // banners.
        val list = listButtons.filter {
            it.isTest != true && checkVersion(it.andVer)
        }
        with(leftMenuItems) {
            clear()
            addAll(list)
        }
    }

    private fun putAllCustoms(list: List<CustomsResponse>) {
        list.forEach { customScreenResponse ->
            if (customScreenResponse.customSettings?.isTest == true) return@forEach
            val id = customScreenResponse.id ?: -1
            // A match day whose version bound excludes this app is stored as null, while the
            // custom itself is still stored.
            val matchDay = when {
                checkVersion(customScreenResponse.customMatchDay?.androidVersion) ->
                    customScreenResponse.customMatchDay
                else -> null
            }
            customMap[id] =
                Customs(
                    customScreenResponse.eventDetailedSettings,
                    customScreenResponse.eventCell,
                    id,
                    customScreenResponse.customSettings,
                    customScreenResponse.name,
                    customScreenResponse.outrightCell,
                    customScreenResponse.outrightSettings,
                    customScreenResponse.rules?.run(::mapToRule),
                    customScreenResponse.video,
                    matchDay
                )
        }
    }

    fun getCustomScreenById(id: Int) = customMap[id]

    /**
     * Snapshot of the cached customs used by the visibility lookups; when several customs match,
     * the last one in this list wins.
     */
    private fun getAllVisualCustom() = customMap.values.toList()

    fun getSpecialData(sportId: Int, championshipId: Int): SpecialVisibilityData {
        val mainColorOutright = "#FFFFFF"
        val secondColorOutright = "#000000"
        var iconUrlOutright: String? = null
        var imgUrlOutright: String? = null
        var bgTheme: String? = null
        var outrightText: String? = null
        var titleColor: String? = null
        var buttonTextTheme: String? = null
        val customIds = ArrayList<Int>()

        // Both defaults depend only on the sport: black when the sport uses the alternative color
        // type, otherwise white.
        buttonTextTheme =
            if (EventViewModel.isAlternativeColorType(sportId)) secondColorOutright
            else mainColorOutright
        titleColor =
            if (!EventViewModel.isAlternativeColorType(sportId)) mainColorOutright
            else secondColorOutright

        getAllVisualCustom().forEach { item ->
            item.rules?.find {
                it.type == Rule.ChapterType.CHAMP &&
                        it.listId.contains(championshipId) &&
                        it.isApplyOnOutright()
            }?.let {
                // Image, background and text are overwritten even with null by a later match,
                // while the two colors fall back to the value already held.
                iconUrlOutright = item.outrightSettings?.iconUrl
                imgUrlOutright = item.outrightSettings?.imgUrl
                bgTheme = item.outrightSettings?.stbColor
                outrightText = item.outrightSettings?.text
                titleColor = item.outrightSettings?.textColor ?: titleColor
                buttonTextTheme = item.outrightSettings?.iconColor  ?: buttonTextTheme
            }
        }
        return SpecialVisibilityData(
            iconUrlOutright,
            imgUrlOutright,
            bgTheme,
            outrightText,
            titleColor,
            buttonTextTheme,
            customIds
        )
    }

    fun getVisibilityDataForSportEvent(
        sportId: Int,
        championshipId: Int
    ): SportEventVisibilityData {
        var iconUrlOutright: String? = null
        var iconColorOutright: String? = null
        val alternativeColor = "#000000"
        val mainColor = "#FFFFFF"
        // Title color starts from the sport default and is replaced only by a matching custom that
        // sets a text color.
        var titleColor: String? = if (EventViewModel.isAlternativeColorType(sportId)) alternativeColor else mainColor
        var imgUrlOutright: String? = null
        val customIds = ArrayList<Int>()

        getAllVisualCustom().forEach { item ->
            item.rules?.find {
                it.type == Rule.ChapterType.CHAMP &&
                        it.listId.contains(championshipId) &&
                        it.isApplyOnOutright()
            }?.let {
                // Every matching custom id is collected, but the icon, color and image come from
                // the last match only.
                customIds.add(item.id)
                iconUrlOutright = item.outrightCell?.iconUrl
                iconColorOutright = item.outrightCell?.iconColor
                imgUrlOutright = item.outrightCell?.imageUrl
                titleColor = item.outrightCell?.textColor ?: titleColor

            }
        }

        return SportEventVisibilityData(
            backgroundDetailed = null,
            statusBarColor = null,
            darlingPattern = null,
            darlingBackgroundColorDetailed = null,
            btnTxtTheme = null,
            btnBgTheme = null,
            listId = customIds,
            iconUrl = iconUrlOutright,
            iconColor = iconColorOutright,
            imgUrl = imgUrlOutright,
            textColor = titleColor
        )

    }

    fun getVisibilityDataForSportEvent(
        teamParams: FavoriteTeamParams,
        sportId: Int
    ): SportEventVisibilityData {
        // Only the favorite-team data is used; the custom id list is empty and the icon, icon
        // color and image are null.
        val favTeamVisibilityData = getFavTeamVisibilityData(teamParams, sportId)

        return SportEventVisibilityData(
            favTeamVisibilityData.backgroundDetailed,
            favTeamVisibilityData.darlingBackgroundColorDetailed,
            favTeamVisibilityData.darlingPattern,
            favTeamVisibilityData.statusBarColor,
            favTeamVisibilityData.btnTxtTheme,
            favTeamVisibilityData.btnBgTheme,
            emptyList(),
            null,
            null,
            null,
            favTeamVisibilityData.colorText
        )

    }

    fun getVisibilityDataForSportEvent(
        sportId: Int,
        countryId: Int,
        championshipId: Int,
        eventId: Int,
        screen: ScreenFrom
    ): SportEventVisibilityData {
        var iconUrl: String? = null
        var img: String? = null
        var bgTheme: Int? = null
        var koefBack: Int? = null
        var statusTheme: String? = null
        val customIds = ArrayList<Int>()

        getAllVisualCustom().forEach { item ->
            item.rules?.find { rule ->
                isPassedFilterByChapter(rule, sportId, countryId, championshipId, eventId)
            }?.let {
                // A match counts only if the custom's event cell is enabled for the calling
                // screen, so its id is not collected otherwise.
                if (isNeedParseEventCell(screen, item.eventCell)) {
                    customIds.add(item.id)
                    img = item.eventCell?.imgUrl
                    iconUrl = item.eventCell?.iconUrl
                    bgTheme = item.eventCell?.koefText
                    koefBack = item.eventCell?.koefBack
                    // Text theme 2 gives white text; any other value, including null, gives black.
                    statusTheme = if (item.eventCell?.textTheme == 2) "#FFFFFF" else "#000000"
                }
            }
        }
        return SportEventVisibilityData(
            backgroundDetailed = null,
            statusBarColor = null,
            darlingPattern = null,
            darlingBackgroundColorDetailed = null,
            btnTxtTheme = bgTheme,
            btnBgTheme = koefBack,
            listId = customIds,
            iconUrl = iconUrl,
            iconColor = null,
            imgUrl = img,
            textColor = statusTheme
        )
    }

    private fun isNeedParseEventCell(screenFrom: ScreenFrom, eventCell: EventCell?): Boolean {
        // A missing event cell or a missing flag means no, and OTHER is never parsed.
        return when (screenFrom) {
            ScreenFrom.MAIN -> eventCell?.forMain ?: false
            ScreenFrom.CYBER -> eventCell?.forCyber ?: false
            ScreenFrom.CUSTOM -> eventCell?.forCustom ?: false
            ScreenFrom.OTHER -> false
        }
    }

    fun getEventDetailedVisibilityData(
        sportId: Int,
        countryId: Int,
        championshipId: Int,
        eventId: Int
    ): EventDetailedVisibilityData {
        var img: String? = null
        // Without a match, the title stays white while the name event, fact flag and image stay
        // null; a match fills in the defaults 1, false and white for missing fields.
        var titleColor: String? = "#FFFFFF"
        var nameEvent: Int? = null
        var hasFact: Boolean? = null
        val customIds = ArrayList<Int>()
        getAllVisualCustom().forEach { item ->
            item.rules?.find { rule ->
                isPassedFilterByChapter(rule, sportId, countryId, championshipId, eventId)
            }?.let {
                customIds.add(item.id)
                img = item.eventDetailedSettings?.imgUrl
                titleColor = item.eventDetailedSettings?.textColor ?: "#FFFFFF"
                nameEvent = item.eventDetailedSettings?.stbTheme ?: 1
                hasFact = item.eventDetailedSettings?.hasFact ?: false
            }
        }
        return EventDetailedVisibilityData(img, titleColor, nameEvent, hasFact, customIds)
    }

    fun getFavTeamVisibilityData(
        teamParams: FavoriteTeamParams,
        sportId: Int
    ): DarlingTeamVisibilityData {
        val pattern: Int? = teamParams.general?.pattern
        val invert: Int? = teamParams.general?.invert
        val color: String? = teamParams.general?.color

        val mainColor = "#FFFFFF"
        val alternativeColor = "#000000"

        // Only invert 0 sets the status bar value 2 and button text theme 1; any other value,
        // including null, leaves both null.
        val statusBarColor = if (invert == 0) 2 else null
        val btnTxtTheme = if (invert == 0) 1 else null
        val alternativeColorByType =
            EventViewModel.isAlternativeColorType(sportId)
        val defaultColorText =
            if (alternativeColorByType) alternativeColor else mainColor
        // Pattern 1 picks the color from invert alone, for example invert 1 gives "#000000"; any
        // other pattern uses the sport default.
        val colorText = if (pattern == 1)
            (
                    if (invert == 1) alternativeColor
                    else mainColor
                    )
        else defaultColorText
        return teamParams.run {
            // The team color is passed for both color arguments.
            DarlingTeamVisibilityData(
                general?.kv,
                color,
                pattern,
                color,
                colorText,
                statusBarColor,
                btnTxtTheme
            )
        }
    }

    private fun mapToRule(ruleResponses: List<RuleResponse>): List<Rule> {
        return ruleResponses.mapIndexed { idx, ruleResponse ->
            Rule(
                id = idx,
                listId = ruleResponse.listId,
                image = ruleResponse.image ?: "",
                params = ruleResponse.params ?: "",
                title = ruleResponse.title ?: "",
                type = Rule.ChapterType.fromInt(ruleResponse.type ?: 1)
            )
        }
    }

    private fun isPassedFilterByChapter(
        rule: Rule,
        sportId: Int,
        countryId: Int,
        championshipId: Int,
        eventId: Int
    ): Boolean {
        // The when covers every chapter type, so adding a new type to Rule.ChapterType requires a
        // branch here.
        val idCheck = when (rule.type) {
            Rule.ChapterType.SPORT -> rule.listId.contains(sportId)
            Rule.ChapterType.COUNTRY -> rule.listId.contains(countryId)
            Rule.ChapterType.CHAMP -> rule.listId.contains(championshipId)
            Rule.ChapterType.EVENT -> rule.listId.contains(eventId)
        }
        // The id must match and the rule must also apply to events, so a rule limited to outrights
        // never passes here.
        return idCheck && rule.isApplyOnEvent()
    }

    fun getEuroCustomId(): Single<Optional<Customs>> {
        // Runs on subscription and takes the first custom flagged as Euro in the map's iteration
        // order.
        return Single.fromCallable {
            Optional(customMap.values.firstOrNull { it.customSettings?.isEuro == true })
        }
    }

    fun euroCustomHasFact(): Boolean {
        // False when there is no Euro custom or its fact flag is missing.
        return customMap.values.find { it.customSettings?.isEuro == true }?.customSettings?.hasFact
            ?: false
    }

    private fun putBanners(bannerResponses: List<BannerResponse>) {
        val list = bannerResponses.filter {
            it.isTest != true && checkVersion(it.androidVersion)
        }
        with(banners) {
            clear()
            addAll(list)
        }
    }

    fun getBanners(isVipClient: Boolean): Single<List<BannerResponse>> {
        return banners
            .filter { banner ->
                banner.filterCrmAndWinpass(isVipClient) && banner.id != 28 && banner.forMain == true
            }
            .run { Single.just(this) }
    }

    fun getBannersCyber(isVipClient: Boolean): Single<List<BannerResponse>> {
        return banners
            .filter { banner ->
                banner.filterCrmAndWinpass(isVipClient) && banner.forCyber == true
            }
            .run { Single.just(this) }
    }

    fun getBannersCustom(customId: Int, isVipClient: Boolean): Single<List<BannerResponse>> {
        return banners
            .filter { banner ->
                banner.filterCrmAndWinpass(isVipClient) &&
                        banner.customId == customId &&
                        banner.forCustom == true
            }
            .run { Single.just(this) }
    }

    private fun BannerResponse.filterCrmAndWinpass(isVipClient: Boolean): Boolean {
        return when {
            // Winpass or CRM0 banners need a VIP client; all others pass.
            isWinpass == true || isCrm0 == true -> isVipClient
            else -> true
        }
    }

    companion object {

        private const val URL = "https://static.example/api/static-data/alter/%s/%s"
        private const val EMULATED_VERSION = "EMULATED_VERSION"
        private const val IS_UI_SETTINGS_EMULATED = "IS_UI_SETTINGS_EMULATED"
        private const val IS_CYBER_SETTINGS_KEY = "IS_CYBER_SETTINGS_KEY"
        /**
         * Held in the companion, so every repository instance and the static lookups below share
         * the same list.
         */
        private val matchDays = CopyOnWriteArrayList<MatchDay>()

        fun isMatchDay(eventId: Int, customId: Int? = null): Boolean {
            // A null customId matches a match day for this event whatever its custom id.
            return matchDays.any {
                it.eventId == eventId && (customId == null || it.customId == customId)
            }
        }

        fun getMatchDay(
            eventId: Int,
            isCustom: Boolean,
            customId: Int? = null,
            isCyberMain: Boolean
        ): MatchDay? {
            val current = matchDays.filter { it.eventId == eventId }
            // Cases are tried in order: no match day for the event gives null, then the cyber main
            // flag, then the custom flag, then the main match day.
            return when {
                current.isEmpty() -> null
                isCyberMain -> {
                    current.find { it.isCyberMain == true }
                }
                isCustom -> {
                    // Custom lookup needs a non-null customId, an equal custom id and the
                    // forCustom flag; otherwise the result is null.
                    current.find { customId != null && it.customId == customId && it.forCustom == true }
                }
                else -> current.find {
                    it.isMain == true || it.isMain == null
                            && it.customId == null
                            && it.isCyberMain == null
                }
            }
        }
    }
}
