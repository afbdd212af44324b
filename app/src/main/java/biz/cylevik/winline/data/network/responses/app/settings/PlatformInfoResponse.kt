/*
 * Describes the platform configuration payload, which Gson fills from JSON in three optional
 * top-level sections: texts, settings and lists. Each property is bound to its JSON key through
 * @SerializedName. Kotlin names can therefore be renamed freely, but the key strings must match
 * the server payload exactly, including case, as in BetRace, Bayes, Grid and Bonus_page. The
 * nested response classes are parsed in the same pass. Nothing here processes the data, so
 * consumers read the fields and decide what a missing value means.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import biz.cylevik.winline.data.network.responses.app.settings.cashback.CashbackHistoryInfoResponse
import biz.cylevik.winline.data.network.responses.app.settings.cashback.CashbackRulesResponse
import biz.cylevik.winline.data.network.responses.app.settings.x50.X50SettingsResponse
import com.google.gson.annotations.SerializedName

/**
 * Any of the three sections is null when its key is absent from the JSON, so readers must check
 * each one before going deeper.
 */
class PlatformInfoResponse(
    @SerializedName("texts") val texts: Texts?,
    @SerializedName("settings") val settings: Settings?,
    @SerializedName("lists") val lists: Lists?
) {

    /**
     * Groups the content blocks found under the texts key. Its payments entry is a different JSON
     * object from settings.payments and is parsed into a different type, PaymentsResponse.
     */
    class Texts(
        @SerializedName("cashback_history") val cashbackHistory: CashbackHistoryInfoResponse?,
        @SerializedName("cashback_rules") val cashbackRules: CashbackRulesResponse?,
        @SerializedName("x50") val x50: X50SettingsResponse?,
        @SerializedName("documents_list") val documentsList: DocumentsListInfoResponse?,
        @SerializedName("payments") val payments: PaymentsResponse?
    )

    /**
     * Most entries are nullable switches or nested configs. A Boolean? here stays null when its
     * key is missing, so each caller has to choose its own default for an absent switch rather
     * than rely on false.
     */
    class Settings(
        @SerializedName("toster_x50") val isX50MultiBetToastEnabled: Boolean?,
        @SerializedName("header_button_x50") val isX50TopLevelButtonEnabled: Boolean?,
        @SerializedName("data_source_version") val dataSourceVersion: Int?,
        @SerializedName("custom_competitor_logo") val customCompetitorLogo: CustomCompetitorLogoResponse?,
        @SerializedName("esia") val esia: EsiaResponse?,
        @SerializedName("webView_iapi") val webViewIdentificationSettings: WebViewIdentificationSettings,
        @SerializedName("identification_sort") val identificationSort: IdentificationSortResponse?,
        @SerializedName("max_oldlimit_bet_id") val maxOldLimitBetId: Int?,
        @SerializedName("payments") val payments: SettingsPaymentsResponse?,
        @SerializedName("url_fastgames") val urlFastGame: String?,
        @SerializedName("nardball") val nardballSettingsResponse: NardballResponse?,
        @SerializedName("wc2022") val wc2022Settings: Wc2022SettingsResponse?,
        @SerializedName("rpl") val rplVideoPreviewResponse: RplVideoPreviewResponse?,
        @SerializedName("xg_widget") val xgWidget: XGWidgets?,
        @SerializedName("ping") val pingSettingsResponse: PingSettingsResponse?,
        @SerializedName("crm") val crmSettingsResponse: CrmSettingsResponse?,
        @SerializedName("watermarks") val waterMarksResponse: List<WatermarksResponse>?,
        @SerializedName("vip_bc") val isVipBcAvailable: Boolean?,
        @SerializedName("vip_toster") val isVipToastAvailable: Boolean?,
        @SerializedName("vip_toster_title") val isVipToastTitle: String?,
        @SerializedName("vip_toster_text") val isVipToastText: String?,
        @SerializedName("freebet_deposit") val freebetDeposit: FreeBetDepositResponse?,
        @SerializedName("formula_toster") val isRrExpressToastAvailable: Boolean?,
        @SerializedName("formula_toster_title") val rrExpressToastTitle: String?,
        @SerializedName("formula_toster_text") val rrExpressToastDescription: String?,
        @SerializedName("cyber_marketbook") val cyberMarketBookResponse: CyberMarketBookResponse?,
        @SerializedName("winpass") val winPassAvailableResponse: WinPassAvailableResponse?,
        @SerializedName("ti2023") val internationalSettings: InternationalResponse?,
        @SerializedName("freebet_express") val freebetExpressResponse: FreebetExpressResponse?,
        @SerializedName("BetRace") val betRace: BetRace?,
        @SerializedName("story_games") val storyGames: List<StoryGame>?,
        @SerializedName("new_reg_promo") val newRegPromoInfo: NewRegPromoInfo?,
        @SerializedName("Bayes") val bayesInfo: BayesInfo?,
        @SerializedName("onboarding") val storyOnboarding: StoryOnboarding?,
        @SerializedName("Grid") val gridInfo: GridInfo,
        @SerializedName("bonus_club") val bonusClub: BonusClub?,
        @SerializedName("vault") val moneyStorage: MoneyStorage?,
        @SerializedName("che2024") val che2024: Che2024Settings?,
        @SerializedName("Bonus_page") val bonusPage: BonusPage?,
        @SerializedName("freebet_everyday_euro_new") val freeBetEverydayEuro: FreeBetEverydayEuro?
    )


    /**
     * Holds the server-provided collections. promo is a nullable list, and each of its elements is
     * parsed into one PromoItem.
     */
    class Lists(
        @SerializedName("promo") val promo: List<PromoItem>?,
        @SerializedName("messages") val messages: List<Message>,
    ) {

        // One promo card: an Int id plus image address, title, text and link strings, each read
        // directly from the matching JSON key.
        class PromoItem(
            @SerializedName("id") val id: Int,
            @SerializedName("image_url") val imageUrl: String,
            @SerializedName("title") val title: String,
            @SerializedName("text") val text: String,
            @SerializedName("link") val link: String
        )
    }
}
