package biz.cylevik.winline.data.network.responses.multipliers

class ListMultipliersResponse(
    val championats: List<MultiplierResponse>,
    val events: List<MultiplierResponse>
) {

  /**
   * Returns 0 when no entry matches. If several entries share an id, the last one in the list
   * wins, since both loops keep overwriting.
   */
  fun findBonus(champId: Int, eventId: Int): Int {
    //Сначала проверяется бонус для чемпионата,
    // потом для события (бонус события перекрывает бонус чемпионата)
    var bonus: Byte = 0

    championats.forEach {
      if (it.sourceType == champId) {
        bonus = it.value
      }
    }

    events.forEach {
      if (it.sourceType == eventId) {
        bonus = it.value
      }
    }

    return bonus.toInt()
  }
}
