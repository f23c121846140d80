/*
 * Shows a preview screen with a short progress animation, a banner ad and two buttons. One button
 * opens BookChapterNew and the other opens the publisher's store listing. A background thread
 * waits half a second twice and posts each step to the UI thread. The bar is set to 0 and then
 * 100, and the progress text appears at 100. Calligraphy wraps the base context so its font
 * handling reaches this activity's views.
 */
package vn.lornerex.bandichminnanonihong

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest

import kotlinx.android.synthetic.main.activity_preview.*

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

import vn.lornerex.kanjilookandlearn.R

class PreviewActivity : AppCompatActivity() {
    private lateinit var photosetId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        // The launching intent must carry an "ID" string extra, or the !! throws.
        photosetId = intent.getStringExtra("ID")!!
        btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var i = Intent(view.context, BookChapterNew::class.java)
                i.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }
        })
        btnShow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Tries the Play Store app URI first. If no activity can handle it, startActivity
                // throws and the web URL is opened instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:EXAMPLE+PUBLISHER")
                        )
                    )
                } catch (e: Exception) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=EXAMPLE+PUBLISHER")
                        )
                    )
                }
            }
        })
        // With a range of 0 to 100, the thread's i * 100 gives 0 on the first pass and 100 on the
        // second.
        marker_progress.setProgress(0)
        marker_progress.setMax(100)
        val mThread = MyThread()
        mThread.start()
        val adRequest = AdRequest.Builder().build()
        adView1.loadAd(adRequest)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    inner class MyThread : Thread() {
        override fun run() {
            for (i in 0..1) {
                try {
                    sleep(500)

                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Views may only be changed on the UI thread, so each step is posted there.
                runOnUiThread {
                    marker_progress.progress = i * 100
                    if (marker_progress.progress == 100) {
                        tvProgress.visibility = View.VISIBLE
                    }
                }
            }

        }
    }
}
