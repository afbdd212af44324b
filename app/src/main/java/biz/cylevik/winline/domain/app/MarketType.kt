/*
 * Models the channel the app is distributed through as a closed set of subclasses. Each subclass
 * pairs a type string with a platform string. Because the class is sealed, a `when` over the
 * subclasses (as in GetMarketName) needs no else branch, so adding a subclass forces every such
 * `when` to be updated.
 */
package biz.cylevik.winline.domain.app

import androidx.annotation.StringDef

sealed class MarketType(val type: String, val platform: String?) {
    class Site(): MarketType(TYPE_SITE, PLATFORM_SITE)
    class Samsung: MarketType(TYPE_SAMSUNG, PLATFORM_SAMSUNG)
    class Xiaomi: MarketType(TYPE_XIAOMI, PLATFORM_XIAOMI)
    /**
     * Meizu carries a null platform, so it is left out of the Platform StringDef, and readers of
     * platform must handle null.
     */
    class Meizu: MarketType(TYPE_MEIZU, null)
    class Huawei: MarketType(TYPE_HUAWEI, PLATFORM_HUAWEI)
    class RuStore: MarketType(TYPE_RU_STORE, PLATFORM_RU_STORE)

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(TYPE_SITE, TYPE_SAMSUNG, TYPE_XIAOMI, TYPE_MEIZU, TYPE_HUAWEI, TYPE_RU_STORE)
    annotation class Type

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(PLATFORM_SITE, PLATFORM_SAMSUNG, PLATFORM_XIAOMI, PLATFORM_HUAWEI, PLATFORM_RU_STORE)
    annotation class Platform

    companion object {
        const val TYPE_SITE = "Site"
        const val TYPE_SAMSUNG = "Samsung"
        const val TYPE_XIAOMI = "Xiaomi"
        const val TYPE_MEIZU = "Meizu"
        const val TYPE_HUAWEI = "Huawei"
        const val TYPE_RU_STORE = "RuStore"

        const val PLATFORM_SITE = "android"
        const val PLATFORM_SAMSUNG = "android_samsung"
        const val PLATFORM_XIAOMI = "android_xiaomi"
        const val PLATFORM_HUAWEI = "android_huawei"
        const val PLATFORM_RU_STORE = "android_rustore"
    }
}
