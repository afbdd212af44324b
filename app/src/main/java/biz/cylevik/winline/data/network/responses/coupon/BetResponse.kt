package biz.cylevik.winline.data.network.responses.coupon

//Это инфо по одному событию в ставке.
data class BetResponse(
    val lineId: Int, //id линии события
    val betId: Int, //id ставки
    val koef: Double, //значение коэффициента
    val scoreSt: String //скоре в момент оформления ставки
)
