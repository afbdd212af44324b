/*
 * Wraps one AreaStructure result with an error object and an isCorrect flag.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.tournament

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

class AreaTournamentStructure(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: AreaStructure?
)
