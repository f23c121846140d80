/*
 * Lists the book's chapters in a two-column grid with a banner ad and, on a tap, opens
 * BookDetailsActivity scrolled to where that chapter begins. The tapped row index is mapped to a
 * start position in the details list, which holds photos and ad placeholders together, and that
 * position is sent as the POSITION extra.
 */
package vn.lornerex.bandichminnanonihong

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.activity_book_chapter.*
import vn.lornerex.kanjilookandlearn.R

class BookChapterNew : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_chapter)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        val listItem = arrayListOf("Giới Thiệu","第１課","第2課","第3課","第4課","第5課","第6課","第7課","第8課",
            "第9課","第10課","第11課","第12課","第13課","第14課","第15課","第16課","第17課","第18課","第19課"
        ,
            "第20課","第21課","第22課","第23課","第24課","第25課")

        rclParent.layoutManager = GridLayoutManager(this,2)
        rclParent.adapter = AdapterChapter(listItem,object : AdapterChapter.OnItemListener{
            override fun onItemClickListener(position: Int) {
                // List position at which the chosen chapter starts
                val startPosition = when(position){
                    0-> 0
                    1-> 18+1
                    2-> 26+1
                    3-> 34+1
                    4-> 42+1
                    5-> 50+1
                    6-> 58+1
                    7-> 66+1
                    8-> 74+1
                    9-> 82+1
                    10-> 90+1
                    11-> 101+1
                    12-> 109+1
                    13-> 117+1
                    14-> 125+1
                    15-> 133+1
                    16-> 141+1
                    17-> 149+1
                    18-> 157+1
                    19-> 165+1
                    20-> 173+1
                    21-> 184+1
                    22-> 192+1
                    23-> 200+1
                    24-> 208+1
                    else -> 216+1
                }
                val intent = Intent(this@BookChapterNew,BookDetailsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("POSITION",startPosition)
                startActivity(intent)
            }
        })
        rclParent.isNestedScrollingEnabled = false



    }

    /**
     * Back starts MainActivity with NEW_TASK and CLEAR_TASK instead of calling super, so the
     * current task is cleared and MainActivity becomes its new root rather than this screen just
     * closing.
     */
    override fun onBackPressed() {
        val intent = Intent(this,MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

}
