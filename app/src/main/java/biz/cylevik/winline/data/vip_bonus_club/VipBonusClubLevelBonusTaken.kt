/*
 * Wraps nullable main club data in a type separate from VipBonusClubDropChanged.
 */
package biz.cylevik.winline.data.vip_bonus_club

class VipBonusClubLevelBonusTaken(val vipBonusClubMainData: VipBonusClubMainData?)
