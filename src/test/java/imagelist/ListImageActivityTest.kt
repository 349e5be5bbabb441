package imagelist

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import app.click.ImageListAdapter
import app.click.ImageViewHolder
import app.model.Image
import com.aibangstudio.btspuzzlejigsaw.R
import com.dravivan.btspuzzlejigsaw.data.local.AppDatabase
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import com.dravivan.btspuzzlejigsaw.ui.imagelist.ListImageActivity
import com.dravivan.btspuzzlejigsaw.ui.puzzle.PuzzleActivity
import databinding.ItemImageBinding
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
import org.robolectric.shadows.ShadowDialog
import repository.ImageRepository
import support.waitUntil

/** A card's stars, easy to hard: O orange (achieved), G grey. */
private fun stars(b: ItemImageBinding): String = listOf(b.starEasy, b.starMedium, b.starHard).joinToString("") {
    val orange = ContextCompat.getColor(it.context, R.color.orange_600)
    if (it.colorFilter == PorterDuffColorFilter(orange, PorterDuff.Mode.SRC_IN)) "O" else "G"
}

@RunWith(RobolectricTestRunner::class)
class ListImageActivityTest {

    @After
    fun tearDown() {
        KoinContextHandler.get().get<AppDatabase>().close()
        stopKoin()
    }

    private fun store(vararg levels: Int) {
        val repository = KoinContextHandler.get().get<ImageRepository>()
        val images = levels.indices.map { Image("img$it", "file:///img$it.jpg", null, "bts-members") }
        repository.insertImages(images).subscribeOn(Schedulers.io()).blockingAwait()
        levels.forEachIndexed { i, level ->
            repository.updateLevelAchieved("img$i", level).subscribeOn(Schedulers.io()).blockingAwait()
        }
    }

    private fun launch(): ListImageActivity {
        val activity = Robolectric.buildActivity(ListImageActivity::class.java).setup().get()
        val binding = activity.binding
        waitUntil { binding.progressBar.visibility == View.GONE }
        val size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        binding.rvImage.measure(size, size)
        binding.rvImage.layout(0, 0, 1080, 1080)
        return activity
    }

    @Test
    fun gridShowsStarsAndPickedLevelStartsPuzzle() {
        store(0, 2, 3)
        val activity = launch()
        val rv = activity.binding.rvImage
        val images = (rv.adapter as ImageListAdapter).images
        assertEquals(listOf(0, 2, 3), images.map { it.levelAchieved }.sorted())
        val cards = images.indices.map { (rv.findViewHolderForAdapterPosition(it) as ImageViewHolder).binding }
        for (i in images.indices) {
            val level = images[i].levelAchieved
            assertEquals("O".repeat(level).padEnd(3, 'G'), stars(cards[i]))
            assertEquals(level > 0, cards[i].layoutStar.visibility == View.VISIBLE)
        }

        val i = images.indexOfFirst { it.levelAchieved == 2 }
        cards[i].card.performClick()
        assertTrue(shadowOf(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnMedium)).checkedPerformClick())
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PuzzleActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("game_level_extra", 0))
        assertEquals(images[i], intent.getParcelableExtra<ImageEntity>("image_entity_extra"))
    }

    @Test
    fun failingDatabaseShowsTheErrorAndKeepsTheProgressBar() {
        KoinContextHandler.get().get<AppDatabase>().openHelper.writableDatabase.execSQL("DROP TABLE images")
        val binding = Robolectric.buildActivity(ListImageActivity::class.java).setup().get().binding
        waitUntil { binding.images.text.isNotEmpty() }
        assertTrue(binding.images.text.toString(), binding.images.text.contains("no such table: images"))
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.rvImage.visibility)
    }

    @Test
    fun backFinishes() {
        val activity = launch()
        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
