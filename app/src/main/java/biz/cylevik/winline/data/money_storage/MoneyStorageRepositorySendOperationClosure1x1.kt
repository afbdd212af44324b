/*
 * Takes the Long bonus sum from upstream and recomputes the bonus from an operation response
 * through the repository. It then caches and broadcasts the new value and returns the response
 * unchanged.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.winline.data.network.parser.money_storage.operation.MoneyStorageOperationResponse
import io.reactivex.rxjava3.functions.Function

internal class MoneyStorageRepositorySendOperationClosure1x1(
    private val repository: MoneyStorageRepository,
    private val response: MoneyStorageOperationResponse
) : Function<Long, MoneyStorageOperationResponse> {

    /**
     * getBonusSum combines the incoming bonusSum with the response's interim bonus, multiplier,
     * storage sum and last operation date.
     */
    override fun apply(bonusSum: Long): MoneyStorageOperationResponse {
        val newBonusSum =
            repository.getBonusSum(
                response.interimBonus,
                response.additionalMultiplierForCalculatingBonus,
                response.moneyStorageSum,
                response.lastOperationDate,
                bonusSum
            )
        // A null result skips both the cache update and the bus send, but the response is still
        // returned.
        newBonusSum?.let {
            val info = MoneyStorageRepository.BonusSumInfo(
                it,
                response.isBonusAvailable(),
                response.getDayBonus?.dateStart
            )
            // The cache is written before the send, so subscribers reading repository.bonusSumInfo
            // see the new value.
            repository.bonusSumInfo = info
            repository.rxBus.send(info)
        }
        return response
    }
}
