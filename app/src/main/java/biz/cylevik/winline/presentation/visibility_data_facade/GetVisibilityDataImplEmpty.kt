/*
 * Returns VisibilityData.empty for any params and is the facade's fallback.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

class GetVisibilityDataImplEmpty : GetVisibilityData {
    override fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData {
        return VisibilityData.empty
    }
}
