/*
 * Holds one linked account: a platform code, account id, nickname, avatar and platform URLs, and
 * any binding AppError, all nullable.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError

class BattlePassUserProfileAccounts(
    val platform: Int?,
    val accountId: String?,
    val nickname: String?,
    val avatarUrl: String?,
    val bindingError: AppError?,
    val platformUrl: String?
)
