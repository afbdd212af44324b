/*
 * Marker type for the argument of GetVisibilityData; each implementation here accepts only its own
 * nested Params class.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

interface BaseVisibilityDataParams
