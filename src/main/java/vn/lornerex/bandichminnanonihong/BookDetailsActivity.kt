/*
 * Shows the album's photos as one scrolling list with ads mixed in, starting at the position sent
 * as POSITION. onCreate sets up the list and calls initData, which fetches the photo set on the io
 * scheduler, appends the photos, inserts ad placeholders and scrolls again once items exist.
 */
package vn.lornerex.bandichminnanonihong

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_book_details.*
import vn.lornerex.kanjilookandlearn.R

class BookDetailsActivity : AppCompatActivity() {

    private lateinit var api: GetLinkAPI
    private val dis by lazy { CompositeDisposable() }

    private var pos= 0
    private var listPhoto = ArrayList<Photo>()
    /**
     * The adapter holds this same list object, so initData fills listPhoto in place and only needs
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private var adapterImage = AdapterImage(listPhoto)




     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_details)
         // When no POSITION extra was sent, this defaults to 0, the top of the list.
         pos = intent.getIntExtra("POSITION",0)
         api = GetLinkAPI.create(this)
         initData(GlobalApp.PHOTOSET_ID_NEW)
         rclParent.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
         rclParent.adapter = adapterImage
         rclParent.scrollToPosition(pos)
         val adRequest = AdRequest.Builder().build()
         adView.loadAd(adRequest)
    }




     private fun initData(id_album :String) {
            dis.add(
                api.getAllImage(
                    GlobalApp.METHOD, id_album, GlobalApp.API_KEY,
                    GlobalApp.FOMAT, GlobalApp.USER_ID, GlobalApp.PAGE, GlobalApp.PER_PAGE, GlobalApp.NOJSONCALLBACK
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A response whose stat is not "ok" leaves the list empty.
                        if(it.stat == "ok") {
                            listPhoto.addAll(it.photoset.photo)

                            // Prepare Ad add to list: up to the size as it grows with each ad
                            var i = 4
                            // Each insert grows the list, so the bound rises with it. With 10
                            // photos, placeholders land at 4, 8 and then 12 at the end, giving 13
                            // items with one at every nonzero multiple of four, as AdapterImage
                            // expects.
                            while(i <= listPhoto.size){
                                listPhoto.add(i,Photo())
                                i += 4
                            }
                            adapterImage.notifyDataSetChanged()
                            // The scroll in onCreate ran before any items arrived, so it is
                            // repeated here.
                            rclParent.scrollToPosition(pos)
                        }
                    },{
                        Log.e("APPLOG",it.localizedMessage)
                    })
            )
        }

    override fun onDestroy() {
        // Disposes the pending request so its callback does not touch the list or views after the
        // activity is destroyed.
        dis.clear()
        super.onDestroy()
    }

}
