/*
 * Describes one requested additional document: the request it belongs to, its kind both as a Type
 * and as a raw typeId, and an identifier and title. Type maps numeric ids to named kinds.
 */
package biz.cylevik.winline.domain.docs.additional

class AdditionalDocsType(
    val requestId: Int,
    val type: Type,
    val typeId: Int,
    val identifier: String,
    val title: String
) {

    enum class Type(var id: Int) {
        FrontSidePassport(85),
        PlasticCards(95),
        QIWI(96),
        YandexMoney(97),
        CupisWallet(107),
        Svyaznoy(99),
        Megafon(100),
        Mts(101),
        Beeline(102),
        Tele2(103),
        WebMoney(104),
        CyberPlat(106),
        CyberPlatTinkoff(108),
        CyberPlatPochtaBank(109),
        CyberPlatRosbank(110),
        CyberPlatSvyaznoy(111),
        CyberPlatEuroset(112),

        MismatchedType(-1),
        Other(-10);

        companion object {
            fun parse(value: Int): Type {
                // Searches all constants in order, so an unknown id such as 500 falls back to
                // Other, while -1 gives MismatchedType.
                return values().firstOrNull { it.id == value } ?: Other
            }
        }
    }
}
