// Stand-in for the ad SDK's AdRequest, which no registry here serves: only what the app calls.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        /**
         * This stub's request is empty, whereas the SDK's builder can also add keywords and
         * extras.
         */
        fun build() = AdRequest()
    }
}
