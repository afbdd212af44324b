/*
 * Turns the app's current market type into a localized source name, looked up through
 * ResourcesRepository.
 */
package biz.cylevik.winline.domain.app.usecases

import androidx.annotation.StringRes
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.ResourcesRepository
import biz.cylevik.winline.domain.app.MarketType

class GetMarketName(
    private val appRepository: AppRepository,
    private val resourcesRepository: ResourcesRepository
) {

    fun getMarketName(): String {
        // The `when` covers every sealed MarketType subclass, so it needs no else branch; a new
        // subclass stops compilation here until it is mapped to a string.
        return when(appRepository.marketType){
            is MarketType.Site -> getString(R.string.media_source_site)
            is MarketType.Samsung -> getString(R.string.media_source_samsung)
            is MarketType.Xiaomi -> getString(R.string.media_source_xiaomi)
            is MarketType.Meizu -> getString(R.string.media_source_meizu)
            is MarketType.Huawei -> getString(R.string.media_source_huawei)
            is MarketType.RuStore -> getString(R.string.media_source_ruStore)
        }
    }

    /**
     * Spreads the vararg into ResourcesRepository. getMarketName passes no format arguments.
     */
    private fun getString(@StringRes resId: Int, vararg formatArgs: Any? ): String
    {
        return resourcesRepository.getString(resId, *formatArgs)
    }
}
