/*
 * Counter Strike team: a generic team that carries Counter Strike team details.
 */
package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.Team

interface CounterStrikeTeam : Team<CounterStrikeTeamDetails>
