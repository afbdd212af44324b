/*
 * Holds a binding reset reply: an optional error, a correctness flag and a Boolean result, all
 * nullable.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

data class BindingResetResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: Boolean?
)
