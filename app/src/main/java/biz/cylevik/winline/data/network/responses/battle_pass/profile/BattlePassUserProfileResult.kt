/*
 * login, avatarId and the accounts list are non-null; nickname, tradeLink and rewardType may be
 * null.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

data class BattlePassUserProfileResult(
    val login: Int,
    val nickname: String?,
    val avatarId: Int,
    val tradeLink: String?,
    val accounts: List<BattlePassUserProfileAccounts>,
    val rewardType: WlRewardTypes?
)
