/*
 * Mutable Formula One team model whose id and parentId default to -1 and whose name defaults to an
 * empty string until they are set, with the other optional fields null.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeam

internal class FishnetFormulaOneTeam : FormulaOneTeam {
    override var currentPosition: RacePosition? = null
    override var id: Long = -1L
    override var parentId: Long = -1L
    override var name: String = ""
    override var abbr: String? = null
    override var country: Country? = null
    /**
     * Must be assigned before it is read, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>
}
