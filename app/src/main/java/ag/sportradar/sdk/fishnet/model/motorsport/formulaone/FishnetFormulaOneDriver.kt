/*
 * Mutable Formula One driver whose properties start at placeholder values (-1 ids, empty strings,
 * nulls) and are assigned after construction; toString returns only the name.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeam

import java.util.Date

class FishnetFormulaOneDriver : FormulaOneDriver {
    override var id: Long = -1

    override var parentId: Long = -1

    override var name: String = ""

    override var fullname: String = ""

    override var abbr: String? = ""

    override var gender: Gender? = null

    override var birthDate: Date? = null

    override var nickname: String? = null

    override var nationality: Country? = null

    /**
     * lateinit, so reading sport before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>

    override var team: FormulaOneTeam? = null

    override var teamCountry: Country? = null

    override fun toString(): String {
        return name
    }
}
