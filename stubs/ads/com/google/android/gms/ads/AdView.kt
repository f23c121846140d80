// Stand-in for the ad SDK's banner view, which no registry here serves: it keeps the last request
// and shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var request: AdRequest? = null

    /**
     * This stub only records the request, whereas the SDK's AdView fetches and displays an ad.
     */
    fun loadAd(adRequest: AdRequest) {
        request = adRequest
    }
}
