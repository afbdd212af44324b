/*
 * Koin module providing one shared NationalLotteryRepository.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.national_lottery.NationalLotteryRepository
import org.koin.dsl.module

val nationalLotteryModule = module {
    single {
        // Its only argument is resolved by type from Koin.
        NationalLotteryRepository(
            get()
        )
    }
}
