/*
 * Wraps main club data, possibly null, in a distinct event type.
 */
package biz.cylevik.winline.data.vip_bonus_club

class VipBonusClubDropChanged(val vipBonusClubMainData: VipBonusClubMainData?)
