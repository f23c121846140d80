package vn.lornerex.bandichminnanonihong

import com.google.gson.annotations.SerializedName

/**
 * Flickr's answer: stat is "ok" with a photoset, or "fail" without one.
 */
data class PhotosetResponse(
    @SerializedName("photoset")
    var photoset: Photoset,
    @SerializedName("stat")
    var stat: String
)
