/*
 * Maps integer codes 1 to 3 onto constants; parse returns NO for any unknown code.
 */
package biz.cylevik.winline.data.vip_bonus_club

enum class ProgramType(val type: Int) {
    OPERATION(1),
    FREE_BET(2),
    NO(3);

    companion object {
        fun parse(type: Int): ProgramType =
            values().firstOrNull { it.type == type } ?: NO
    }
}
