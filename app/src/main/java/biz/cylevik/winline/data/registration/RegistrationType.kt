package biz.cylevik.winline.data.registration

/**
 * Тип (версия) регистрации
 */
enum class RegistrationType(val type: Int, val typeName: String) {

    /** Старая версия */
    OLD(0, "Старая"),

    /** Новая версия */
    NEW(1, "Новая");

    companion object {

        /**
         * Возвращает тип по числовому значению, по умолчанию OLD
         */
        fun parse(type: Int): RegistrationType {
            // Unknown codes, for example 5, fall back to OLD instead of throwing, so parsing never
            // fails.
            return RegistrationType.entries.find { it.type == type }?: OLD
        }
    }


}
