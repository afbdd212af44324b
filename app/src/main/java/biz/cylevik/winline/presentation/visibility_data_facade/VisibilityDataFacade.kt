/*
 * Picks a GetVisibilityData implementation from the runtime class of the params and delegates the
 * call to it. Each call creates a new implementation instance. Params that match no listed class
 * fall through to GetVisibilityDataImplEmpty, which returns VisibilityData.empty.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

class VisibilityDataFacade {

    fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {
        val getVisibilityData : GetVisibilityData =
            when(baseVisibilityDataParams){
                is GetVisibilityDataImplByChampId.Params -> GetVisibilityDataImplByChampId()
                is GetVisibilityDataImplByOutright.Params -> GetVisibilityDataImplByOutright()
                is GetVisibilityDataImplBySpecialScreen.Params -> GetVisibilityDataImplBySpecialScreen()
                is GetVisibilityDataImplByDarlingTeamEventDetailed.Params -> GetVisibilityDataImplByDarlingTeamEventDetailed()
                is GetVisibilityDataImplDarlingByMyTeam.Params -> GetVisibilityDataImplDarlingByMyTeam()
                is GetVisibilityDataImplDarlingByMain.Params -> GetVisibilityDataImplDarlingByMain()
                is GetVisibilityDataImplByEvent.Params -> GetVisibilityDataImplByEvent()
                is GetVisibilityDataImplByEventDetailed.Params -> GetVisibilityDataImplByEventDetailed()
                else -> GetVisibilityDataImplEmpty()
            }
        return getVisibilityData.getVisibilityData(baseVisibilityDataParams)
    }

    companion object{
        /**
         * These button theme codes are placed in btnTxtTheme and btnBgTheme by the darling
         * implementations when invert is 0.
         */
        const val TYPE_CUSTOM_WHITE_TEXT_COLOR = 2
        const val TYPE_CUSTOM_BLACK_BACKGROUND_COLOR = 1
    }
}
