/*
 * Shows a feed of photos in which every nonzero position divisible by four holds a banner ad
 * instead of an image. getItemViewType picks the view type, onCreateViewHolder inflates item_image
 * or item_admod to match, and onBindViewHolder repeats the same position test to either load an ad
 * or build the photo URL from the Photo fields and hand it to Glide.
 */
package vn.lornerex.bandichminnanonihong

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.item_admod.view.*
import kotlinx.android.synthetic.main.item_image.view.*
import vn.lornerex.kanjilookandlearn.R

class AdapterImage(
    private val listPhoto : ArrayList<Photo>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            if (viewType == 0) LayoutInflater.from(parent.context).inflate(R.layout.item_image,parent,false)
            else LayoutInflater.from(parent.context).inflate(R.layout.item_admod,parent,false)
        ) {}
    }

    override fun getItemCount(): Int {
        return listPhoto.size
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {
            val data = listPhoto[position]

            // This is the same test as getItemViewType, so positions 4, 8 and 12 bind an ad while
            // 0 to 3, 5 and so on bind a photo; the Photo at an ad position is fetched but its
            // fields go unused.
            if(position != 0 && (position % 4 ==0)){
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
            else{
                val url =
                    "https://farm" + data.farm + ".staticflickr.com/" + data.server + "/" + data.id + "_" + data.secret + "_b.jpg"

                Log.e("APPLOG",url)
                val requestOptions = RequestOptions()
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)

                // thumbnail(0.1f) first shows the image at a tenth of its size while the full one
                // loads, and DiskCacheStrategy.ALL keeps it on disk for later binds.
                Glide.with(context).asBitmap()
                    .load(url)
                    .thumbnail(0.1f)
                    .apply(requestOptions)
                    .into(imageView)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(position != 0 && (position % 4 ==0)) 1
        else 0
    }


}
