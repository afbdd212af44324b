/*
 * Maps a bonus byte code to its enum entry, and any code no entry holds, such as 0, yields
 * FREEBET.
 */
package biz.cylevik.winline.presentation.loyalty_new.history

enum class LoyaltyBonusType(val type: Byte) {
  FREEBET(4),
  REFUND(5);

  companion object {
    fun parse(type: Byte): LoyaltyBonusType {
      for (item in values()) {
        if (item.type == type) return item
      }
      return FREEBET
    }
  }
}
