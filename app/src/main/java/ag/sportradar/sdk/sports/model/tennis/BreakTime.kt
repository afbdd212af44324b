/*
 * Mutable holder for when a break starts and how long it lasts.
 */
package ag.sportradar.sdk.sports.model.tennis

import java.util.Calendar

class BreakTime(
    var start: Calendar,
    var duration: Int
)
