package biz.cylevik.winline.presentation.main

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Favourite-team parameters for the current auth state (the mock ones when logged out).
 */
class LoadFavoriteTeamsSingle : KoinComponent {

    private val authRepository: AuthRepository by inject()
    private val profileRepository: ProfileRepository by inject()

    fun execute(): Single<FavoriteTeamParams> =
        authRepository.isAuth().flatMap { isAuth -> profileRepository.getFavoriteTeamsParams(isAuth) }
}
