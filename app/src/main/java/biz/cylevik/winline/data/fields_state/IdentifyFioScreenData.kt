/*
 * Holds the three name parts entered on an identification screen as one value.
 */
package biz.cylevik.winline.data.fields_state

data class IdentifyFioScreenData(
    val lastName:String,
    val firstName:String,
    val patronymic:String
)
