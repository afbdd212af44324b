/*
 * Registration type as an enum keyed by an Int code, with OLD as the fallback.
 */
package biz.cylevik.winline.domain.registration

enum class RegistrationType(val type: Int) {
    OLD(0),
    NEW(1);

    companion object {
        val DEFAULT = OLD

        /**
         * Scans values() for a matching code and falls back to DEFAULT, so parse(1) gives NEW
         * while parse(5) or parse(-1) gives OLD.
         */
        fun parse(value: Int): RegistrationType {
            for (type in values()) {
                if (type.type == value) {
                    return type
                }

            }
            return DEFAULT
        }
    }
}
