/*
 * Home and away lists of officials, either of which may be null.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Official

class Officials(val home: List<Official>?, val away: List<Official>?)
