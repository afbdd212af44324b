/*
 * Common entry point that maps a BaseVisibilityDataParams subtype to VisibilityData; callers
 * choose which implementation to use.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

interface GetVisibilityData {
    fun getVisibilityData(baseVisibilityDataParams: BaseVisibilityDataParams): VisibilityData
}
