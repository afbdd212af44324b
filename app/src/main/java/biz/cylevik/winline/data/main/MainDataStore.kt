package biz.cylevik.winline.data.main

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.main.MainEventData
import biz.cylevik.winline.data.network.responses.main.MatchDay
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The main screen data: the numbered settings that come with the menu (step 16, MenuStepParser)
 * and the buttons, match days, banners and landings kept in the data holders beside it.
 */
object MainDataStore {

    private val dataBus = RxBus<MainEventData>()

    private val settingsList = CopyOnWriteArrayList<MainSettings>()

    /** Settings by id, e.g. 4 = hours around now for main events, 5 = number of fallback events. */
    val settings: List<MainSettings>
        get() = settingsList.toList()

    @JvmName("getSettingsList")
    fun getSettings(): List<MainSettings> = settings

    /** A setting with an id already stored replaces the old value. */
    @Synchronized
    fun addSettings(setting: MainSettings) {
        settingsList.removeAll { it.id == setting.id }
        settingsList.add(setting)
    }

    fun getDataBus(): RxBus<MainEventData> = dataBus

    fun getTopLevelButtons(): List<MainButtonResponse> = TopLevelDataHolder.getTopLevelButtons()

    fun getMatchDaysList(): List<MatchDay> = MatchDayDataHolder.getMatchDayList()

    fun getBanners(): List<MainButtonResponse.Banner> = BannersDataHolder.getBanners()

    fun getLendingById(id: Int): MainButtonResponse? = LandingDataHolder.getLendingById(id)
}
