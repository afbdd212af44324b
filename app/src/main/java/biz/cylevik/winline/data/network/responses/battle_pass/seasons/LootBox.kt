/*
 * Describes a loot box and its items.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class LootBox(
    val lootBoxId: Int?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val grade: String?,
    val game: String?,
    val items: List<LootItem>?
) {
    /**
     * Replaces every ".png": box.png becomes box_open.png; null stays null.
     */
    val openLootBoxImageUrl: String? get() = imageUrl?.replace(".png", "_open.png")
}
