/*
 * Binds the generic team model to the pesapallo-specific team details type.
 */
package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.Team

interface PesapalloTeam : Team<PesapalloTeamDetails>
