/*
 * Stateless singleton object with no members; only its identity is usable.
 */
package biz.cylevik.winline.domain.profile

object NeedToSendPromoBonusInfo
