/*
 * Plain value holder without Gson annotations, carrying one tab's kv, title, promo and untyped
 * params.
 */
package biz.cylevik.winline.domain.favorite_team

class FavoriteTeamTabParams(
        val kv: String?,
        val title: String?,
        val promo: String?,
        val params: List<Any>?,
)
