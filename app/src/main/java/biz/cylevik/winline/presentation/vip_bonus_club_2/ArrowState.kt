/*
 * Three arrow positions, LEFT, MID and RIGHT, with no attached behavior.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

enum class ArrowState {LEFT, MID, RIGHT}
