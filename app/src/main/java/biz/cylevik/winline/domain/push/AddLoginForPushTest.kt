/*
 * Use case that registers a login for test pushes, passing the URL and numeric login from Params
 * to the push data source.
 */
package biz.cylevik.winline.domain.push

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class AddLoginForPushTest(private val pushDataSource: PushDataSource) :
    SingleUseCase<TestPushActivateResult, AddLoginForPushTest.Params>() {

    override fun execute(params: Params): Single<TestPushActivateResult> {
        return pushDataSource.addLoginForPushTest(params.url, params.digitsLogin)
    }

    /**
     * The login is carried as an Int, matching the data source signature.
     */
    class Params(val url: String, val digitsLogin: Int)
}
