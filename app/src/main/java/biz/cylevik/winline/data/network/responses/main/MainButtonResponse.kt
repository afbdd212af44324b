/*
 * Models a button from the network response, together with the codes for its type and subtype.
 * Fields are private and read through getter functions. The two copy overloads build new instances
 * that replace either the image URL, while also recording a superId, or the extra option. Equality
 * and hashing use id, position, text, image URL, deep link, type and subtype, and leave out
 * extraOption and superId. MainButtonSubtype depends on the resolved MainButtonType, so the type
 * code has to be mapped first.
 */
package biz.cylevik.winline.data.network.responses.main

class MainButtonResponse(
    private val id: Int,
    private val position: Int,
    private val type: MainButtonType,
    private val subtype: MainButtonSubtype,
    private val text: String,
    private val imageUrl: String,
    private val extraOption: MainExtraOption,
    private val deepLink: String,
) {

    /**
     * Есть необходимость добавить id кнопки из которой была получена супер кнопка
     */
    var superId = -1

    fun getId() = id
    fun getPosition() = position
    fun getType() = type
    fun getSubtype() = subtype
    fun getText() = text
    fun getImageUrl() = imageUrl
    fun getExtraOption() = extraOption
    fun getDeepLink() = deepLink


    /**
     * Only this overload sets superId; an instance built by copy(newExtraOption) keeps the default
     * -1.
     */
    fun copy(imageUrl: String, superId: Int) = MainButtonResponse(
        id, position, type, subtype, text, imageUrl, extraOption, deepLink
    ).apply {
        this.superId = superId
    }

    fun copy(newExtraOption: MainExtraOption) = MainButtonResponse(
        id, position, type, subtype, text, imageUrl, newExtraOption, deepLink
    )

    /**
     * extraOption and superId are not compared, so two copies that differ only in these are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MainButtonResponse) {
            this.id == other.id && this.position == other.position && this.text == other.text && this.imageUrl == other.imageUrl && this.deepLink == other.deepLink && this.type == other.type && this.subtype == other.subtype
        } else false
    }

    override fun toString(): String =
        "id = $id,  position = $position, type = $type,  subtype = $subtype, text = $text, imageUrl = $imageUrl, extraOption = $extraOption, deepLink = $deepLink\n"

    /**
     * Hashes the fields that equals compares; type and subtype are mixed in twice, and the result
     * stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + position
        result = 31 * result + type.hashCode()
        result = 31 * result + subtype.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + deepLink.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + subtype.hashCode()
        return result
    }

    /**
     * A banner of the main, cyber or custom screens; its extra option says where it shows.
     */
    class Banner(
        val id: Int,
        val extraOption: MainExtraOption
    )

    enum class MainButtonType(val value: Int) {
        //дефолтная кнопичка, в приложении нет айдишника
        DEFAULT(-1),

        //стандартная кнопка
        BUTTON(0),

        //банер
        BANNER(1),

        //Лэндинг
        LENDING(2),

        //матч дня под приветствием
        MATCH_DAY(3),

        //кнопка левого меню внутри приложения
        LEFT_MENU_BUTTON(4);

        companion object {
            /**
             * Unknown codes map to DEFAULT, whose value is -1.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }


    enum class MainButtonSubtype {
        SMALL,//для типа Button и MatchDay - разный вид
        BIG,//разный вид (при типе Banner)
        BIG_LIGHT_TEXT,
        BIG_DARK_TEXT,
        SMALL_LIGHT_TEXT,
        SMALL_DARK_TEXT;

        companion object {
            /**
             * The same value means different things per type: for example, 0 gives BIG_LIGHT_TEXT
             * for BUTTON, SMALL for BANNER or MATCH_DAY, and BIG for any other type such as
             * LENDING.
             */
            fun fromTypeAndInt(type: MainButtonType, value: Int): MainButtonSubtype {
                return when (type) {
                    MainButtonType.BUTTON -> {
                        // Codes 0 to 3 choose light or dark text at big or small size; any other
                        // code falls back to SMALL_LIGHT_TEXT.
                        when (value) {
                            0 -> BIG_LIGHT_TEXT
                            1 -> BIG_DARK_TEXT
                            2 -> SMALL_LIGHT_TEXT
                            3 -> SMALL_DARK_TEXT
                            else -> SMALL_LIGHT_TEXT
                        }
                    }
                    // Here 1 means BIG, the reverse of the final branch, where 0 means BIG.
                    MainButtonType.BANNER, MainButtonType.MATCH_DAY -> {
                        if (value == 1) BIG
                        else SMALL
                    }
                    else -> {
                        if (value == 0) BIG else SMALL
                    }
                }
            }
        }
    }

}
