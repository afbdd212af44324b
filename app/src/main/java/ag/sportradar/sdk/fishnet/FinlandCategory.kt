/*
 * A fixed Pesapallo category named Finland with id 597, no country and no parent competition;
 * every instance carries these same constant values.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo

class FinlandCategory : Category {
    override val name: String = "Finland"
    override val id: Long = 597L
    override val country: Country? = null
    override val sport: Sport<*, *, *, *, *> = Pesapallo
    override val parent: Competition? = null
}
