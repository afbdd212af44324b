package biz.cylevik.winline.presentation.main

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.promotions.PromotionsRepository
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Number of promotions currently available to the user (by auth state).
 */
class LoadPromoCountSingle : KoinComponent {

    private val authRepository: AuthRepository by inject()
    private val promotionsRepository: PromotionsRepository by inject()

    fun execute(): Single<Int> =
        authRepository.isAuth().flatMap { isAuth -> promotionsRepository.loadPromotions(isAuth) }.map { it.size }
}
