/*
 * Takes the Long bonus sum from upstream and recomputes the bonus from a pin-check response
 * through the repository. It then caches and broadcasts the new value and passes the response on
 * unchanged.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.MoneyStorageCheckPinResponse
import io.reactivex.rxjava3.functions.Function

internal class MoneyStorageRepositoryCheckMoneyStoragePinClosure1x1(
    private val repository: MoneyStorageRepository,
    private val response: MoneyStorageCheckPinResponse
) : Function<Long, MoneyStorageCheckPinResponse> {

    override fun apply(bonusSum: Long): MoneyStorageCheckPinResponse {
        val newBonusSum =
            repository.getBonusSum(
                response.interimBonus,
                response.additionalMultiplierForCalculatingBonus,
                response.moneyStorageSum,
                response.lastOperationDate,
                bonusSum
            )
        // When getBonusSum returns null, neither the cached info nor the bus is touched, but the
        // response still flows on.
        newBonusSum?.let {
            val info =
                MoneyStorageRepository.BonusSumInfo(it, response.isBonusAvailable, response.getDayBonus?.dateStart)
            // The cache is set before the send, so a subscriber that reacts to the event and reads
            // repository.bonusSumInfo gets this same info.
            repository.bonusSumInfo = info
            repository.rxBus.send(info)
        }
        return response
    }

}
