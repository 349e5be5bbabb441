package data

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.data.AppDao
import app.model.Image
import app.model.ImageWithLevel
import app.model.LevelAchieved
import com.dravivan.btspuzzlejigsaw.data.local.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules of ImageDao's SQL, on the schema of AppDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageDaoTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: AppDao

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = db.getDao()
    }

    @After
    fun tearDown() = db.close()

    private fun stored(): Map<String, ImageWithLevel> =
        dao.getImagesWithLevels().blockingFirst().associateBy { it.image!!.imageId }

    @Test
    fun insertingAnImageAgainReplacesTheWholeRow() {
        dao.insertImages(listOf(Image("a", "u1", "t1", "x"), Image("b", "u2", "t2", "x")))
        dao.insertImages(listOf(Image("a", "u3", null, "y")))
        val rows = stored()
        assertEquals(2, rows.size)
        assertEquals(Image("a", "u3", null, "y"), rows.getValue("a").image)
        assertEquals(Image("b", "u2", "t2", "x"), rows.getValue("b").image)
    }

    @Test
    fun insertingALevelAgainKeepsTheStoredOne() {
        dao.insertImages(listOf(Image("a", "u", "t", "x")))
        dao.insertLevelsAchieved(listOf(LevelAchieved(0, 2, "a")))
        dao.insertLevelsAchieved(listOf(LevelAchieved(0, 0, "a")))
        assertEquals(2, stored().getValue("a").levelAchieved!!.levelAchieved)
    }

    @Test
    fun updateChangesTheLevelOfThatImageOnly() {
        dao.insertImages(listOf(Image("a", "u", "t", "x"), Image("b", "u", "t", "x"), Image("c", "u", "t", "x")))
        dao.insertLevelsAchieved(listOf(LevelAchieved(0, 0, "a"), LevelAchieved(0, 0, "b")))
        dao.updateLevelAchieved(3, "a")
        dao.updateLevelAchieved(3, "c")
        val rows = stored()
        assertEquals(3, rows.getValue("a").levelAchieved!!.levelAchieved)
        assertEquals(0, rows.getValue("b").levelAchieved!!.levelAchieved)
        // The update inserts no row for an image that has none.
        assertEquals(null, rows.getValue("c").levelAchieved)
    }

    @Test
    fun theImagesAreReadAgainWhenATableChanges() {
        val sizes = dao.getImagesWithLevels().map { it.size }.test()
        sizes.awaitCount(1)
        dao.insertImages(listOf(Image("a", "u", "t", "x")))
        sizes.awaitCount(2)
        sizes.assertValueAt(0, 0).assertValueAt(1, 1)
        sizes.cancel()
    }
}
