/*
 * Declares TableTennis, one shared TableTennisSport with its default id and name.
 */
package ag.sportradar.sdk.sports.model.tabletennis

object TableTennis : TableTennisSport()
