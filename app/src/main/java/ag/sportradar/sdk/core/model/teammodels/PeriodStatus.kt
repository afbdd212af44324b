/*
 * A Status that also carries the MatchStatusType of a period.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Status

interface PeriodStatus : Status {
  val type: MatchStatusType
}
