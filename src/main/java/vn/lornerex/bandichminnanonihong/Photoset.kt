/*
 * Holds one page of a photo set as Gson deserializes it: paging counters, owner and title data,
 * and the page's photos as a list of Photo.
 */
package vn.lornerex.bandichminnanonihong

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Photoset(
    @SerializedName("id")
    var id: String,
    @SerializedName("owner")
    var owner: String,
    @SerializedName("ownername")
    var ownername: String,
    @SerializedName("page")
    var page: String,
    @SerializedName("pages")
    var pages: Int,
    @SerializedName("per_page")
    var perPage: Int,
    @SerializedName("perpage")
    var perpage: Int,
    @SerializedName("photo")
    var photo: ArrayList<Photo>,
    @SerializedName("primary")
    var primary: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("total")
    var total: Int
)
