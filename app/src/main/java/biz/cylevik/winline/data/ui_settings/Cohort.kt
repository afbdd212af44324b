/*
 * Fixed user cohorts, each with a numeric type and a label, plus the mapping of server codes and
 * cyber mode onto them.
 */
package biz.cylevik.winline.data.ui_settings

enum class Cohort(val type: Int, val typeName: String) {
    DEFAULT(1, "отдыхающий"), ACTIVE(2, "торчок"),
    DEFAULT_CYBER(3, "киберотдыхающий"), ACTIVE_CYBER(4, "кибертор\u0447ок");

    companion object {

        /**
         * 0 gives DEFAULT and 1 gives ACTIVE; other codes match by type, and unknown ones fall
         * back to DEFAULT.
         */
        fun parse(type: Int): Cohort {
            return when (type) {
                0 -> DEFAULT
                1 -> ACTIVE
                else -> {
                    entries.firstOrNull { it.type == type } ?: DEFAULT
                }
            }
        }

        /**
         * In cyber mode DEFAULT becomes DEFAULT_CYBER and any other cohort becomes ACTIVE_CYBER.
         */
        fun parseCohort(cohort: Cohort, isCyber: Boolean): Cohort {
          return if (isCyber) {
              if (cohort == DEFAULT) DEFAULT_CYBER else ACTIVE_CYBER
          } else cohort
        }
    }
}
