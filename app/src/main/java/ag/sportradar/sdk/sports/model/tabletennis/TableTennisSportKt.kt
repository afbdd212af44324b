/*
 * Reports whether a Sport is a TableTennisSport, and Java calls it as a static method on
 * TableTennisSportKt.
 */
@file:JvmName("TableTennisSportKt")

package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isTableTennis()
        = this is TableTennisSport
