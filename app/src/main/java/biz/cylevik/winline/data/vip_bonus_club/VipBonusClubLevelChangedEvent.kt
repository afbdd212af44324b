/*
 * Wraps one non-null VipBonusLevel as its own event type.
 */
package biz.cylevik.winline.data.vip_bonus_club

class VipBonusClubLevelChangedEvent(val level: VipBonusLevel)
