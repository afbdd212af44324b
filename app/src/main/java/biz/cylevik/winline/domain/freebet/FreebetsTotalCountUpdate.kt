/*
 * A class with no members; its instances carry only their type.
 */
package biz.cylevik.winline.domain.freebet

class FreebetsTotalCountUpdate
