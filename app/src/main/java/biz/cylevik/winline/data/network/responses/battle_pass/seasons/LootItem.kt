package biz.cylevik.winline.data.network.responses.battle_pass.seasons

/**
 * Response model for a loot box entry; every field is nullable because any of them may be absent
 * from the payload. Unlike RewardItem it carries lootBoxId and a drop probability, and it is not
 * Parcelable.
 */
data class LootItem(
    /** ID награды */                            val rewardId: Int?,
    /** ID лутбокса */                           val lootBoxId: Int?,
    /** Название Award item */                   val name: String?,
    /** Описание Award item */                   val description: String?,
    /** Ссылка на изображение Award item */      val imageUrl: String?,
    /** Цена из маркета Award item */            val marketPrice: Double?,
    /** Вероятность выпадения */                 val probability: Double?,
    /** Игра */                                  val game: String?,
    /** Тип Award item */                        val type: String?,
    /** Группа Award item */                     val `group`: String?,
    /** Категория Award item */                  val category: String?,
    /** Редкость Award item */                    val scarcity: String?,
    /** Scar value Award item*/                  val scarValue: Int?,
    /** Качество Award item */                   val quality: String?
)
