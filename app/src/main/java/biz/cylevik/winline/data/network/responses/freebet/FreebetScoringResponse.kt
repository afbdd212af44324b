package biz.cylevik.winline.data.network.responses.freebet

/**
 * Every field is nullable with a null default, so a missing value stays null instead of taking a
 * placeholder.
 */
class FreebetScoringResponse constructor(
    var shareStatus: Int? = null,

    //id фрибета
    var freeBetId: Int? = null,

    //Сумма фрибета
    var sum: Double? = null,

    //Минимальный коэффициент для каждого события
    var minKoef: Double? = null,

    var restrictions: String? = null,

    //Начало активности фрибета
    var startDate: Int? = null,

    //Конец активности фрибета
    var endDate: Int? = null,

    //Тип фрибета
    var type: Byte? = null,
)
