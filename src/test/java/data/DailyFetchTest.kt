/*
 * Starts MainActivity against StubServer and checks the stored images through the repository and
 * the preferences from Koin. last_fetch_data_date marks the day's fetch: once it equals today's
 * date the fetch is done and a second start asks for nothing, while removing it forces a new
 * fetch. tearDown stops the server and Koin, so each test starts with a fresh graph.
 */
package data

import android.os.Looper
import app.constants.AppConstants
import com.dravivan.btspuzzlejigsaw.data.remote.response.ListPhotoPinterestResponse
import com.dravivan.btspuzzlejigsaw.domain.ResultUseCase
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import com.dravivan.btspuzzlejigsaw.ui.main.MainActivity
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.PreferenceHelper
import repository.ImageRepository
import server.StubServer
import support.waitUntil
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The daily fetch of the home screen against the stand-in pins server. */
@RunWith(RobolectricTestRunner::class)
class DailyFetchTest {
    private var server: StubServer? = null
    /**
     * The stored date is compared as a string, so this pattern must match the one the home screen
     * writes.
     */
    private val today = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
    /**
     * These are getters, so each use resolves from the Koin context that is current at that
     * moment.
     */
    private val repository get() = KoinContextHandler.get().get<ImageRepository>()
    private val prefs get() = KoinContextHandler.get().get<PreferenceHelper>().preferences

    @After
    fun tearDown() {
        server?.stop()
        stopKoin()
    }

    private fun albumDir(data: File, album: String) =
        File(data, "v3/pidgets/sections/${AppConstants.username}/$album")

    private fun startHome() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun images(): List<ImageEntity> =
        (repository.getImages().blockingFirst() as ResultUseCase.Success).data

    @Test
    fun homeScreenStoresEveryServedPinOncePerDayAndKeepsLevels() {
        server = StubServer.start()
        // Every pair of pin id and album in the server's pins.json files; this is the set the home
        // screen must store.
        val served = AppConstants.items.flatMap { album ->
            Gson().fromJson(File(albumDir(File("stubs/server/data"), album), "pins.json").readText(),
                ListPhotoPinterestResponse::class.java).data.pins.map { it.id to album }
        }
        startHome()
        waitUntil { prefs.getString("last_fetch_data_date", "") == today }
        assertEquals(served.toSet(), images().map { it.id to it.album }.toSet())

        // A second start on the same day asks the server for nothing.
        val requests = server!!.requestCount()
        startHome()
        shadowOf(Looper.getMainLooper()).idle()
        // Gives background work time to make any request before the count is compared.
        Thread.sleep(500)
        assertEquals(requests, server!!.requestCount())

        // A later fetch keeps a level achieved.
        val id = served.first().first
        // Subscribed on io because Room rejects database work on the test's main thread.
        repository.updateLevelAchieved(id, 2).subscribeOn(Schedulers.io()).blockingAwait()
        prefs.edit().remove("last_fetch_data_date").commit()
        startHome()
        waitUntil { prefs.getString("last_fetch_data_date", "") == today }
        assertTrue(server!!.requestCount() > requests)
        assertEquals(2, images().first { it.id == id }.levelAchieved)
    }

    @Test
    fun anAlbumTheServerDoesNotKnowLeavesTheOthersStored() {
        val data = Files.createTempDirectory("stub-data").toFile()
        File("stubs/server/data").copyRecursively(data)
        val missing = AppConstants.items[1]
        albumDir(data, missing).deleteRecursively()
        // The property is set only around start, so this server serves the copy without the album,
        // and later servers use the default data.
        System.setProperty("stub.data", data.path)
        server = StubServer.start()
        System.clearProperty("stub.data")
        startHome()
        // The other albums are stored even though the request for the deleted one fails.
        waitUntil { images().map { it.album }.toSet() == AppConstants.items.toSet() - missing }
        // The day's fetch is not complete, so the date is not recorded and the next start fetches again.
        assertEquals("", prefs.getString("last_fetch_data_date", ""))
        data.deleteRecursively()
    }
}
