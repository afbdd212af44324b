/*
 * Types the esports player's details as LeagueOfLegendsPlayerDetails.
 */
package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.sports.model.esports.ESportsPlayer

interface LeagueOfLegendsPlayer : ESportsPlayer<LeagueOfLegendsPlayerDetails>
