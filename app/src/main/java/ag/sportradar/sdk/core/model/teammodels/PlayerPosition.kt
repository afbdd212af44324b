/*
 * A model giving a position's full and short names, both nullable.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.SportRadarModel

interface PlayerPosition : SportRadarModel {
  val positionName: String?
  val shortName: String?
}
