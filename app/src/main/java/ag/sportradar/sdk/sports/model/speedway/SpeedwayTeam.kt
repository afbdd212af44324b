package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * Teams carry SpeedwayTeamDetails and fill the team slot of races, seasons and tournaments.
 */
interface SpeedwayTeam : Team<SpeedwayTeamDetails>
