/*
 * Robolectric tests of the launcher, the preview, the chapter grid and the settings. Each test
 * drives a real activity through its lifecycle with setup(). preview() and chapters() build the
 * two activities most tests start from, and preview() gives PreviewActivity the same "ID" extra
 * that MainActivity sends. Tests that depend on work posted to the main looper idle it so that
 * this work runs before the checks.
 */
package vn.lornerex.bandichminnanonihong

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.android.synthetic.main.activity_book_chapter.*
import kotlinx.android.synthetic.main.activity_preview.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun preview() = Robolectric.buildActivity(
        PreviewActivity::class.java,
        Intent(app, PreviewActivity::class.java).putExtra("ID", GlobalApp.PHOTOSET_ID_NEW)
    ).setup().get()

    private fun chapters() = Robolectric.buildActivity(BookChapterNew::class.java).setup().get()

    @Test
    fun launcherOpensPreview() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, started.component!!.className)
        assertEquals(GlobalApp.PHOTOSET_ID_NEW, started.getStringExtra("ID"))
        assertTrue(main.isFinishing)
        // Builds the preview from the exact intent the launcher sent, so the test fails if that
        // intent alone cannot start it.
        Robolectric.buildActivity(PreviewActivity::class.java, started).setup()
    }

    @Test
    fun previewProgressReaches100AndShowsText() {
        val preview = preview()
        assertEquals(View.INVISIBLE, preview.tvProgress.visibility)
        // Polls up to 30 times, 100 ms apart, which is about three seconds. Each pass idles the
        // looper so that posted progress updates can run, and the loop stops early once progress
        // reaches 100.
        for (i in 0 until 30) {
            if (preview.marker_progress.progress == 100) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(100, preview.marker_progress.progress)
        assertEquals(View.VISIBLE, preview.tvProgress.visibility)
        // With the stub AdView, a non-null request only shows that loadAd was called.
        assertNotNull(preview.adView1.request)
        assertTrue(preview.baseContext is CalligraphyContextWrapper)
    }

    @Test
    fun previewNextOpensChapters() {
        val preview = preview()
        preview.btnNext.performClick()
        assertEquals(BookChapterNew::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)
    }

    @Test
    fun previewShowOpensStoreOrElseWeb() {
        val preview = preview()
        preview.btnShow.performClick()
        // Robolectric does not check activities by default, so this start is recorded even though
        // nothing handles market: URIs.
        assertEquals("market://search?q=pub:EXAMPLE+PUBLISHER", shadowOf(preview).nextStartedActivity.dataString)

        // No app takes market: URIs; a browser takes https.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("browser", "browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        preview.btnShow.performClick()
        assertEquals(
            Uri.parse("https://play.google.com/store/apps/developer?id=EXAMPLE+PUBLISHER"),
            shadowOf(preview).nextStartedActivity.data
        )
    }

    @Test
    fun chapterTapOpensPagesAtItsRow() {
        val chapters = chapters()
        // Expects 26 chapters laid out in two columns.
        assertEquals(26, chapters.rclParent.adapter!!.itemCount)
        assertEquals(2, (chapters.rclParent.layoutManager as GridLayoutManager).spanCount)
        // Idling lets the RecyclerView lay out. Before that, findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idle()
        chapters.rclParent.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val started = shadowOf(chapters).nextStartedActivity
        assertEquals(BookDetailsActivity::class.java.name, started.component!!.className)
        // The -1 default makes a missing POSITION extra fail the test instead of reading as 0.
        assertEquals(35, started.getIntExtra("POSITION", -1))
    }

    @Test
    fun backOnChaptersRestartsMainInClearedTask() {
        val chapters = chapters()
        chapters.onBackPressed()
        val started = shadowOf(chapters).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // Comparing the whole flags value means that any extra flag also fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }

    @Test
    fun settingsKeepStringsAndDefaultToZero() {
        val prefs = MySharedPreferences(app)
        prefs.putValueString("KEY", "value")
        // A second instance reads the value, which shows the store outlives any one object.
        assertEquals("value", MySharedPreferences(app).getValueString("KEY"))
        // GetLinkAPI.create treats this "0" as having no saved base URL.
        assertEquals("0", prefs.getValueString("NEVER_STORED"))
    }
}
