/*
 * Counter Strike player: an esports player that carries Counter Strike player details.
 */
package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.sports.model.esports.ESportsPlayer

interface CounterStrikePlayer : ESportsPlayer<CounterStrikePlayerDetails>
