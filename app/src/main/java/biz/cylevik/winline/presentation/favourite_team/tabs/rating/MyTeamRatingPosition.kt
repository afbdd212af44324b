/*
 * Three-valued enum with the values UP, STILL and DOWN.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating

enum class MyTeamRatingPosition{
    UP,
    STILL,
    DOWN,
}
