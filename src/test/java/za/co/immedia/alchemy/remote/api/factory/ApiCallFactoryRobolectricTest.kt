/*
 * Checks that ApiCallFactory.subscribe does not serve calls strictly one after another. The first
 * Observable blocks on a latch, and the second call's answer must still reach its callback. The
 * finally block releases the latch, so the blocked call ends even when the assertion fails.
 */
package za.co.immedia.alchemy.remote.api.factory

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.immedia.alchemy.await
import za.co.immedia.alchemy.remote.exception.ApiException
import za.co.immedia.alchemy.remote.misc.ApiCallback
import java.util.concurrent.CountDownLatch

/** Every API call goes through ApiCallFactory: one still waiting for its answer holds up no other. */
@RunWith(RobolectricTestRunner::class)
class ApiCallFactoryRobolectricTest {

    private fun callback(onAnswer: (Int) -> Unit) = object : ApiCallback<Int>() {
        override fun onSuccess(t: Int) = onAnswer(t)
        // A failure is rethrown rather than handed to onAnswer, so it can never set the answer.
        override fun onFailure(e: ApiException) = throw e
    }

    @Test
    fun aSlowCallDoesNotHoldUpTheNextOne() {
        val slowAnswers = CountDownLatch(1)
        var answer: Int? = null
        try {
            ApiCallFactory.subscribe(Observable.fromCallable { slowAnswers.await(); 1 }, callback { })
            ApiCallFactory.subscribe(Observable.just(2), callback { answer = it })
            // await polls until answer is non-null. It can only become 2 here while the first call
            // is still parked on the latch, which is released only in finally.
            assertEquals(2, await { answer })
        } finally {
            slowAnswers.countDown()
        }
    }
}
