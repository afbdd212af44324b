/*
 * Open so that subclasses, such as the FieldHockey object, can use the default id 24 and name or
 * pass other values.
 */
package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

open class FieldHockeySport(
    id: Long = 24,
    name: String = "Field Hockey"
) : Sport<
        FieldHockeyMatch,
        FieldHockeyStage,
        FieldHockeyTournament,
        FieldHockeyPlayer,
        VoidController,
        >(
    id = id,
    name = name,
)
