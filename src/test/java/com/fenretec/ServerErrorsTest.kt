package com.fenretec

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenretec.network.ApiService
import com.fenretec.network.CacheManager
import com.fenretec.network.NetworkManager
import com.fenretec.network.globalLiveInternetCheck
import com.fenretec.repositories.RemoteConfigRepository
import com.fenretec.repositories.Repository
import com.fenretec.ui.base.model.AppUpdate
import com.fenretec.ui.main.view.activity.MainActivity
import com.fenretec.ui.main.view.fragment.IntroFragment
import com.fenretec.ui.main.view.fragment.SmsSyncFragment
import com.fenretec.ui.main.viewmodel.MainViewModel
import com.fenretec.util.prefs.PrefsKeys
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.atomic.AtomicInteger

class ServerErrorsTest : AppHost() {

    /** A server on this machine answering each request with the next queued status and body. */
    private val answers = ArrayDeque<Pair<Int, String>>()
    private val hits = AtomicInteger()
    private val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits.incrementAndGet()
            val (status, body) = synchronized(answers) { answers.removeFirstOrNull() ?: (200 to "{}") }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stopBackend() {
        backend.stop(0)
        System.setProperty("api.base.url", server.baseUrl)
    }

    private fun launchAgainstBackend(): MainActivity {
        setUpHost("[]")
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.address.port}/")
        return launchMain().also {
            answerPermission(it, false)
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.negative_button)!!.performClick()
        }
    }

    /** A request made as the app's view models make them: their repository posts into their LiveData. */
    private fun request(activity: MainActivity, needsLoader: Boolean = false): MainViewModel {
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        GlobalContext.get().get<Repository>().apply { setHandlers(viewModel.apiResponse, viewModel.error, viewModel.loading) }
            .makeRequest(GlobalContext.get().get<ApiService>().testServer(), needsLoader)
        return viewModel
    }

    @Test
    fun failedRequestShowsLoaderThenServerMessageInErrorDialog() {
        val activity = launchAgainstBackend()
        answers.add(422 to """{"status": false, "message": "Card not supported"}""")
        request(activity, needsLoader = true)
        val loader = ShadowDialog.getLatestDialog()
        assertTrue(loader.isShowing)
        waitUntil { !loader.isShowing }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.error), dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Card not supported", dialog.findViewById<TextView>(R.id.message)!!.text.toString())
    }

    @Test
    fun syncAnsweredWithAnEmptyErrorStillOpensTheDashboard() {
        storedPrefs().edit().putBoolean(PrefsKeys.IS_LOGGED_IN.name, true).commit()
        grantSms()
        answers.add(500 to "")
        setUpHost(File("stubs/sms-inbox.json").readText())
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.address.port}/")
        val activity = launchMain()
        assertTrue(screen(activity) is SmsSyncFragment)
        waitUntil { dashboardStarted(activity) }
        assertEquals(1, hits.get())
    }

    @Test
    fun unauthorisedLogsOutToIntro() {
        storedPrefs().edit()
            .putBoolean(PrefsKeys.IS_LOGGED_IN.name, true).putString(PrefsKeys.USER_UID.name, "u1").commit()
        val activity = launchAgainstBackend()
        answers.add(401 to """{"message": "expired"}""")
        request(activity)
        waitUntil { activity.isFinishing }
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(storedPrefs().all.isEmpty())
        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        idle(1600)
        assertTrue(screen(again) is IntroFragment)
    }

    @Test
    fun errorTextFollowsStatusAndException() {
        val activity = launchAgainstBackend()
        val cases = listOf(
            (500 to """{"message": "db down"}""") to "db down",
            (500 to "<html>") to activity.getString(R.string.internal_server_error),
            (504 to """{"message": "ignored"}""") to activity.getString(R.string.no_int_connection),
            (418 to "{}") to activity.getString(R.string.api_error),
        )
        for ((answer, expected) in cases) {
            answers.add(answer)
            val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
            val previous = viewModel.error.value
            request(activity)
            waitUntil { viewModel.error.value !== previous }
            assertEquals(answer.first, viewModel.error.value?.statusCode)
            assertEquals(expected, viewModel.error.value?.message)
        }
        val repository = GlobalContext.get().get<Repository>()
        assertEquals(activity.getString(R.string.could_not_reach_server), repository.getErrorOrShowToast(SocketTimeoutException(), false))
        assertEquals(activity.getString(R.string.could_not_reach_server), repository.getErrorOrShowToast(UnknownHostException(), false))
        assertEquals(activity.getString(R.string.parsing_error), repository.getErrorOrShowToast(ParseException("x", 0), false))
        assertEquals(activity.getString(R.string.api_error), repository.getErrorOrShowToast(IllegalStateException(), false))
    }

    @Test
    fun lostConnectivityReachesGlobalFlagsAndCacheServesOffline() {
        launchAgainstBackend()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        idle(100)
        assertTrue(globalLiveInternetCheck.value!! && NetworkManager.internetAvailable && CacheManager.isInternetAvailable)
        val client = GlobalContext.get().get<OkHttpClient>()
        fun get(path: String) = client.newCall(Request.Builder().url("http://127.0.0.1:${backend.address.port}/$path").build())
            .execute().use { it.code to it.body!!.string() }
        answers.add(200 to """{"v": 1}""")
        assertEquals(200 to """{"v": 1}""", get("config"))
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        idle(100)
        assertFalse(globalLiveInternetCheck.value!!)
        assertFalse(NetworkManager.internetAvailable)
        assertFalse(CacheManager.isInternetAvailable)
        val before = hits.get()
        assertEquals(200 to """{"v": 1}""", get("config"))
        assertEquals(before, hits.get())
        get("test")
        assertEquals(before + 1, hits.get())
        CacheManager.isInternetAvailable = true
    }

    @Test
    fun remoteConfigValuesAreReadByType() {
        val file = File.createTempFile("remote", ".json").apply {
            writeText("""{"s": "text", "b": "true", "l": "42", "d": "2.5", "Android_Update": "{\"show_update\": true}", "blank": ""}""")
            deleteOnExit()
        }
        System.setProperty("remoteconfig.file", file.path)
        try {
            launchAgainstBackend()
            val config = GlobalContext.get().get<RemoteConfigRepository>()
            assertEquals("text", config.read("s", String::class.java))
            assertEquals(true, config.read("b", Boolean::class.javaPrimitiveType!!))
            assertEquals(42L, config.read("l", Long::class.javaPrimitiveType!!))
            assertEquals(42, config.read("l", Int::class.javaPrimitiveType!!))
            assertEquals(2.5, config.read("d", Double::class.javaPrimitiveType!!))
            assertEquals(2.5f, config.read("d", Float::class.javaPrimitiveType!!))
            assertEquals(AppUpdate(showUpdate = true), config.read("Android_Update", AppUpdate::class.java))
            assertNull(config.read("blank", AppUpdate::class.java))
        } finally {
            System.clearProperty("remoteconfig.file")
        }
    }
}
