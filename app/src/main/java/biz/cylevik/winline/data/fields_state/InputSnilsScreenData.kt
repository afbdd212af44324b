/*
 * Wraps the single text value typed into the SNILS input field.
 */
package biz.cylevik.winline.data.fields_state

data class InputSnilsScreenData(
    val inputSnilsText:String
)
