/*
 * Checks how RetrofitErrorHandler maps failures. One test goes through a real Retrofit RestAdapter
 * against StandInServer, where the handler's result is what the blocking subscriber throws. The
 * other passes hand-built RetrofitErrors straight to handleError: 403 and a socket timeout become
 * their own exceptions, and a 500 comes back as the same object.
 */
package za.co.immedia.alchemy.exceptions.handler

import com.google.gson.JsonObject
import com.jakewharton.retrofit.Ok3Client
import java.net.SocketTimeoutException
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.client.Response
import standin.StandInServer
import za.co.immedia.alchemy.exceptions.ForbiddenException
import za.co.immedia.alchemy.exceptions.TimeoutException
import za.co.immedia.alchemy.exceptions.UnauthorizedException
import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway

class RetrofitErrorHandlerTest {

    @Before
    fun start() = StandInServer.start("stubs/servers/sample-data.json")

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aRejectedTokenReachesTheSubscriberAsUnauthorized() {
        // The lab-report gateway as AlchemyGloballabsModule builds it, with a token the server does not know.
        val gateway = RestAdapter.Builder()
            .setEndpoint(StandInServer.BASE_URL + "/globallabs")
            .setErrorHandler(RetrofitErrorHandler.getInstance())
            .setRequestInterceptor { it.addHeader("Authorization", "Bearer stale") }
            .setClient(Ok3Client(OkHttpClient()))
            .build().create(GlobalLabsAuthorizedGateway::class.java)

        // runCatching captures whatever the blocking first() throws; that is the handler's
        // replacement for the RetrofitError.
        val error = runCatching { gateway.getRecentReports(JsonObject()).toBlocking().first() }.exceptionOrNull()

        // error.toString() is the failure message, so a wrong exception type shows what was
        // thrown.
        assertTrue(error.toString(), error is UnauthorizedException)
    }

    @Test
    fun forbiddenAndTimeoutBecomeTheirExceptionsAndOtherErrorsPassUnchanged() {
        val url = StandInServer.BASE_URL + "/globallabs/api/request/search"
        // An HTTP error for the given status with no body, converter or success type.
        fun status(code: Int) = RetrofitError.httpError(url, Response(url, code, "", emptyList(), null), null, null)
        val handler = RetrofitErrorHandler.getInstance()

        assertTrue(handler.handleError(status(403)) is ForbiddenException)
        assertTrue(handler.handleError(RetrofitError.networkError(url, SocketTimeoutException())) is TimeoutException)
        val serverError = status(500)
        // assertSame proves an unmapped error is returned as the same object, not wrapped.
        assertSame(serverError, handler.handleError(serverError))
    }
}
