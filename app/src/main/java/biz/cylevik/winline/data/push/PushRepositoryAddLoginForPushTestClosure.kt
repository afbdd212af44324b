/*
 * Maps a test-push activation response to TestPushActivateResult, copying the correctness flag and
 * the error's code and message, which are both null when no error is present.
 */
package biz.cylevik.winline.data.push

import biz.cylevik.winline.data.network.services.push.TestPushResponse
import biz.cylevik.winline.domain.push.TestPushActivateResult

import io.reactivex.rxjava3.functions.Function

internal object PushRepositoryAddLoginForPushTestClosure : Function<TestPushResponse, TestPushActivateResult> {
    override fun apply(response: TestPushResponse): TestPushActivateResult = TestPushActivateResult(
        response.isCorrect, response.error?.code, response.error?.message
    )
}
