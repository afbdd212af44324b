/*
 * Score for a race in which each contester is ranked by a RacePosition.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.BaseScore
import ag.sportradar.sdk.core.model.Contester

interface RaceScore<C : Contester> : BaseScore<C, RacePosition>
