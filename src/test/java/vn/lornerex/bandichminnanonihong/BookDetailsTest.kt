/*
 * Robolectric tests of BookDetailsActivity's page list, run against FlickrServer, a loopback
 * server. The app is pointed at that server by storing its url under GetLinkAPI.BASE_URL before
 * each test. The request normally runs on RxJava's io scheduler, so the first test polls the main
 * looper until rows arrive. The failure tests swap io for trampoline, and stop resets that hook so
 * it does not leak into later tests. Log lines tagged APPLOG are read back through ShadowLog.
 */
package vn.lornerex.bandichminnanonihong

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import flickr.FlickrServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import vn.lornerex.kanjilookandlearn.R

@RunWith(RobolectricTestRunner::class)
class BookDetailsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = FlickrServer(GlobalApp.USER_ID, "Owner")
    /**
     * Sixty pages. Page 1, for example, has id "1", secret "s1", server "7001" and farm 1, and
     * page 9 has farm 0.
     */
    private val pages = (1..60).map { FlickrServer.Photo("$it", "s$it", "${7000 + it}", it % 9, "Page $it") }

    @Before
    fun start() {
        server.start()
        // Stored before any activity is built, since GetLinkAPI.create reads this setting when it
        // is called.
        MySharedPreferences(app).putValueString(GetLinkAPI.BASE_URL, server.url)
    }

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun open(intent: Intent): RecyclerView {
        val activity = Robolectric.buildActivity(BookDetailsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(R.id.rclParent)!!
    }

    /** Opens the pages with the request run on the test's thread: its result is handled once the main looper idles. */
    private fun openAtOnce(): RecyclerView {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        return open(Intent(app, BookDetailsActivity::class.java))
    }

    /**
     * Creates and binds a fresh holder outside layout, so any row can be bound and its log line
     * read, even one that is off screen.
     */
    private fun bind(list: RecyclerView, row: Int): View {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(row))
        adapter.bindViewHolder(holder, row)
        return holder.itemView
    }

    @Test
    fun chapterTapShowsEveryPageWithAdsAndScrollsToItsRow() {
        server.addPhotoset(GlobalApp.PHOTOSET_ID_NEW, "Book", pages)
        val chapters = Robolectric.buildActivity(BookChapterNew::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val chapterList = chapters.findViewById<RecyclerView>(R.id.rclParent)!!
        chapterList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val list = open(shadowOf(chapters).nextStartedActivity)
        // Polls up to 50 times, 100 ms apart, so the io-scheduler request has about five seconds
        // to fill the list.
        for (i in 0 until 50) {
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val adapter = list.adapter!!
        // Ads are expected at every row divisible by 4 except 0. With 60 pages the count only
        // works out at 79 rows: ads at 4, 8, …, 76, which is 19 ads.
        val adRows = (1 until adapter.itemCount).filter { it % 4 == 0 }
        assertEquals(pages.size + adRows.size, adapter.itemCount)
        val shown = (0 until adapter.itemCount).filter { it !in adRows }.map {
            bind(list, it)
            // Binding each page row is expected to log its image URL as the latest APPLOG entry.
            ShadowLog.getLogsForTag("APPLOG").last().msg
        }
        assertEquals(pages.map { "https://farm${it.farm}.staticflickr.com/${it.server}/${it.id}_${it.secret}_b.jpg" }, shown)
        for (row in adRows) assertNotNull((bind(list, row) as AdView).request)
        // Row 19 is where tapping chapter position 1 is expected to leave the list.
        assertEquals(19, list.getChildAdapterPosition(list.getChildAt(0)))
    }

    @Test
    fun failedStatLeavesListEmpty() {
        // Storing the set under a different id makes the server answer stat "fail" with code 1.
        // The list must stay empty, and nothing may be logged.
        server.addPhotoset("another set", "Book", pages)
        assertEquals(0, openAtOnce().adapter!!.itemCount)
        assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("APPLOG"))
    }

    @Test
    fun unreachableServerIsLoggedAndLeavesListEmpty() {
        // Stopping the server first makes the connection fail. The error is expected to be logged
        // exactly once, which single() enforces.
        server.stop()
        assertEquals(0, openAtOnce().adapter!!.itemCount)
        assertNotNull(ShadowLog.getLogsForTag("APPLOG").single().msg)
    }
}
