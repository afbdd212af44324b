package biz.cylevik.winline.data.special

import biz.cylevik.winline.data.network.responses.special.SpecialMainData

/**
 * The last merged special main data (step 1181), kept by SpecialRepository.listeningSpecialMainData.
 */
object SpecialDataStore {

    @Volatile
    var specialMainData: SpecialMainData? = null
        private set

    @JvmName("getSpecialMainDataValue")
    fun getSpecialMainData(): SpecialMainData? = specialMainData

    fun setSpecialSpecialMainData(data: SpecialMainData?) {
        specialMainData = data
    }

    /** Number of special buttons of the championship; 0 when it has none or nothing is stored. */
    fun getButtonsCountByChampId(champId: Int): Int =
        specialMainData?.specials?.values?.firstOrNull { it.champId == champId }?.buttonsCount ?: 0
}
