/*
 * Pesapallo player: a positional team player with Pesapallo positions and details.
 */
package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

interface PesapalloPlayer : PositionalTeamPlayer<
        PesapalloPlayerPosition,
        PesapalloPlayerDetails>
