package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Person

/**
 * A driver is both a contester in a race and a person.
 */
interface MotorsportDriver : Contester, Person
