/*
 * Builds SwipeableImageActivity with a list of three images and a start index in its extras. It
 * then checks the pager's page count, its current page and how many page views are attached,
 * including once after a page change.
 */
package za.co.immedia.alchemy

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.Serializable

/**
 * An article's gallery, opened with the image the reader tapped: the pager starts on that image
 * and swipes on to the next; a start beyond the gallery stays on the first image.
 */
@RunWith(RobolectricTestRunner::class)
class SwipeableImageRobolectricTest {

    /**
     * The list travels as a Serializable ArrayList under "ImageList" and the index under
     * "ImagePosition"; setup() resumes the activity so the pager has laid out its pages.
     */
    private fun gallery(position: Int) = Robolectric.buildActivity(SwipeableImageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SwipeableImageActivity::class.java)
            .putExtra("ImageList", arrayListOf("//127.0.0.1:8765/files/a.png", "//127.0.0.1:8765/files/b.png",
                "//127.0.0.1:8765/files/c.png") as Serializable)
            .putExtra("ImagePosition", position)).setup().get()

    @Test
    fun opensOnTheTappedImageAndSwipesToTheNext() {
        val pager = gallery(1).findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        // On page 1 of 3, pages 0, 1 and 2 are attached, because ViewPager keeps one page on
        // either side by default.
        assertEquals(3, pager.childCount)
        pager.currentItem = pager.currentItem + 1
        // Runs the main looper so the page change's posted work is done before anything is read.
        ShadowLooper.idleMainLooper()
        assertEquals(2, pager.currentItem)
        // The first image's page is dropped once it is two pages away.
        assertEquals(2, pager.childCount)

        assertEquals(0, gallery(5).findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
    }
}
