/*
 * Holds a binding URL reply; unlike the reset reply, isCorrect here is non-null.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

class BindingUrlResponse(
    val error : Error?,
    val isCorrect : Boolean,
    val result : String?
)
