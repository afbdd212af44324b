/*
 * Holds one city group of clubs, read from JSON keys through Gson's SerializedName, with its
 * ClubsItem entries. The companion's preview getter builds a new two-city sample list on every
 * access.
 */
package biz.cylevik.winline.domain.app

import com.google.gson.annotations.SerializedName

data class ClubsCity(
    @SerializedName("club_group_id")
    val id: Int,
    @SerializedName("club_group_city")
    val city: String,
    @SerializedName("club_group_title")
    val title: String,
    @SerializedName("club_group_entries")
    val items: List<ClubsItem>,
) {

    companion object {
        /**
         * Each city here carries one club with a placeholder phone and an empty image URL.
         */
        val preview : List<ClubsCity>
            get() = listOf(
                ClubsCity(
                    1, "Москва", "Наши клубы в Москве",
                    listOf(
                        ClubsItem(
                            11, "Клуб на Центральной",
                            "ул. Центральная, д. 1",
                            "+7(000)000-00-00", "круглосуточно", ""
                        )
                    )
                ),
                ClubsCity(
                    2, "Краснодар", "Наш клуб в Краснодаре",
                    listOf(
                        ClubsItem(
                            12, "Клуб в Краснодаре",
                            "ул. Садовая, д. 10",
                            "+7(000)000-00-00", "круглосуточно", ""
                        )
                    )
                )
            )
    }
}
