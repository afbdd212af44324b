package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Person

/**
 * A person who races as a contester; parentId is the driver's id across competitions.
 */
interface Driver : Contester, Person {
    val parentId: Long
}
