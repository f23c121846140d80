/*
 * Holds one photo record that Gson fills by matching each JSON field name to a property. The
 * defaults allow construction with no arguments, and Serializable lets it be passed in Intent
 * extras.
 */
package vn.lornerex.bandichminnanonihong

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Photo(
    @SerializedName("farm")
    var farm: Int = 0,
    @SerializedName("id")
    var id: String = "",
    @SerializedName("isfamily")
    var isfamily: Int = 0,
    @SerializedName("isfriend")
    var isfriend: Int = 0,
    @SerializedName("isprimary")
    var isprimary: String = "",
    @SerializedName("ispublic")
    var ispublic: Int = 0,
    @SerializedName("secret")
    var secret: String = "",
    @SerializedName("server")
    var server: String = "",
    @SerializedName("title")
    var title: String = ""
) : Serializable
