/*
 * Empty class; instances carry no data, only their type.
 */
package biz.cylevik.winline.data.vip_bonus_club

class ReloadVipBonusClubMainDataEvent
