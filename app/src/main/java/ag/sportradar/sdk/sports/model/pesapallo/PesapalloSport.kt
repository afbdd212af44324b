/*
 * Sport descriptor bound to the Pesapallo model types and controller, with default id -1 and name
 * Pesapallo.
 */
package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.Sport

open class PesapalloSport(
        id: Long = -1,
        name: String = "Pesapallo"
) : Sport<PesapalloMatch, PesapalloStage, PesapalloTournament, PesapalloPlayer, PesapalloController>(id, name)

/**
 * Checks by type, so any PesapalloSport instance matches.
 */
val Sport<*, *, *, *, *>.isPesapallo get() = this is PesapalloSport
