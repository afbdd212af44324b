package biz.cylevik.winline.domain.profile

/**
 * The new session token of step 1339 (answer to "refresh.token").
 */
class RefreshToken(val token: String)
