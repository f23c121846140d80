/*
 * Describes the app's one Flickr call and builds a Retrofit client for it. getAllImage sends each
 * argument as a query parameter and emits the parsed PhotosetResponse through an RxJava 2
 * Observable. create reads the BASE_URL setting on every call.
 */
package vn.lornerex.bandichminnanonihong

import android.content.Context
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface GetLinkAPI {

    @GET(".")
    fun getAllImage(
        @Query("method") method: String,
        @Query("photoset_id") photosetId: String,
        @Query("api_key") apiKey: String,
        @Query("format") format: String,
        @Query("user_id") userId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("nojsoncallback") noJsonCallback: Int
    ): Observable<PhotosetResponse>

    companion object {
        const val BASE_URL = "BASE_URL"

        /**
         * Flickr's REST endpoint, unless the BASE_URL setting names another.
         */
        fun create(context: Context): GetLinkAPI {
            val url = MySharedPreferences(context).getValueString(BASE_URL)
            return Retrofit.Builder()
                .baseUrl(if (url == "0") "https://api.flickr.com/services/rest/" else url!!)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GetLinkAPI::class.java)
        }
    }
}
