/*
 * Pairs a list of bonuses with a list of achievements.
 */
package biz.cylevik.winline.data.tournaments

class MyScore(val listBonus: List<MyBonus>, val listAchievements: List<Achievement>)
