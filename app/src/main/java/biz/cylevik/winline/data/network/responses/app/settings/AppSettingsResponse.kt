/*
 * Wraps the settings response, which has a general block and an Android block, behind null-safe
 * getters. Each getter walks its nested path with safe calls and ends in a default, so a missing
 * block or key becomes false, an empty string or an empty list; getChe2024Settings alone can
 * return null. The X50 flags and texts and the promo banners try the Android block first, and all
 * other getters read only the general block.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class AppSettingsResponse(
    @SerializedName("general")
    val general: PlatformInfoResponse?,
    @SerializedName("android")
    val android: PlatformInfoResponse?,
    @SerializedName("isFromCache")
    private val isFromCache: Boolean?
) {
    fun isWinPassAvailable(): Boolean {
        return general
            ?.settings
            ?.winPassAvailableResponse
            ?.isAvailable
            ?: false
    }

    /**
     * Reads area51 from the same WinPass object as isWinPassAvailable, so both fall to false when
     * that object is absent.
     */
    fun isArea51Available(): Boolean {
        return general
            ?.settings
            ?.winPassAvailableResponse
            ?.area51
            ?: false
    }

    /**
     * Comparing with true turns a null flag into false, the same result the elvis defaults give
     * elsewhere.
     */
    fun getStressTestIsActive(): Boolean {
        return general
            ?.settings
            ?.crmSettingsResponse
            ?.stressTestActive == true
    }

    fun getUrlWinPassOnboarding(): String {
        return general
            ?.settings
            ?.winPassAvailableResponse
            ?.urlOnboarding
            ?: ""
    }

    /**
     * The fallback works per field: if the Android settings exist but this flag is null, the
     * general value is used, so Android null with general true gives true.
     */
    fun isX50MultiBetToastEnabled(): Boolean {
        return android?.settings?.isX50MultiBetToastEnabled
            ?: general?.settings?.isX50MultiBetToastEnabled
            ?: false
    }

    fun getX50MultiBetToastTitle(): String {
        return android?.texts?.x50?.toast?.title
            ?: general?.texts?.x50?.toast?.title
            ?: ""
    }

    fun getX50MultiBetToastContent(): String {
        return android?.texts?.x50?.toast?.content
            ?: general?.texts?.x50?.toast?.content
            ?: ""
    }

    fun isX50TopLevelButtonEnabled(): Boolean {
        return android?.settings?.isX50TopLevelButtonEnabled
            ?: general?.settings?.isX50TopLevelButtonEnabled
            ?: false
    }

    fun getX50TopLevelButtonTitle(): String {
        return android?.texts?.x50?.headerButton?.title
            ?: general?.texts?.x50?.headerButton?.title
            ?: ""
    }

    fun getX50TopLevelButtonContent(): String {
        return android?.texts?.x50?.headerButton?.content
            ?: general?.texts?.x50?.headerButton?.content
            ?: ""
    }

    /**
     * Only a null Android list falls back to the general one; an empty Android list is returned as
     * it is and hides the general banners.
     */
    fun getPromoBanners(): List<PlatformInfoResponse.Lists.PromoItem> {
        return android
            ?.lists
            ?.promo
            ?: general
                ?.lists
                ?.promo
            ?: emptyList()
    }

    fun isBetRaceAvailable(): Boolean {
        return general
            ?.settings
            ?.betRace
            ?.isAvailable
            ?: false
    }

    fun isBetRacePopupAvailable(): Boolean {
        return general
            ?.settings
            ?.betRace
            ?.isPopupAvailable
            ?: false
    }

    /**
     * True whenever isFromCache was present in the JSON, whether it was true or false; only a
     * missing or null key gives false.
     */
    fun isNeedLoadSettingsBecauseOfException() = isFromCache != null

    fun isBonusPageAvailable(): Boolean {
        return general
            ?.settings
            ?.bonusPage
            ?.active
            ?: false
    }

    fun getChe2024Settings(): Che2024Settings? {
        return general?.settings?.che2024
    }

    fun isFreeBetEveryDayActive(): Boolean {
        return general?.settings?.freeBetEverydayEuro?.active
            ?: false
    }

    fun getBulb(): Boolean {
        return general?.settings?.freeBetEverydayEuro?.bulb
            ?: false
    }

    fun getBulbStress(): Boolean {
        return general?.settings?.freeBetEverydayEuro?.bulbStress
            ?: false
    }
}
