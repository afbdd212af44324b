/*
 * Maps each bet kind to a single byte code.
 */
package biz.cylevik.winline.domain.coupon.models

enum class BetType(val value: Byte) {
  
  ORDINAR(0x01),
  EXPRESS(0x02),
  SYSTEM(0x03),
  FAST_GAMES(0x05);
  
  companion object {
    
    private val DEFAULT = ORDINAR
    
    /**
     * An unknown code, such as 0x04, falls back to ORDINAR.
     */
    fun parse(value: Byte) = values().find { it.value == value } ?: DEFAULT
  }
}
