/*
 * Holds the fixed arguments for GetLinkAPI.getAllImage and the photoset id that MainActivity
 * passes on.
 */
package vn.lornerex.bandichminnanonihong

/**
 * The Flickr request that loads the book: flickr.photosets.getPhotos on one photoset, as JSON.
 */
object GlobalApp {
    const val PHOTOSET_ID_NEW = "PHOTOSET_ID"
    const val METHOD = "flickr.photosets.getPhotos"
    // The owner's own Flickr API key goes here.
    const val API_KEY = "YOUR_FLICKR_API_KEY"
    const val FOMAT = "json"
    const val USER_ID = "USER_ID"
    const val PAGE = 1
    // Flickr's largest page, so that one page holds the whole book.
    const val PER_PAGE = 500
    /**
     * With 1, Flickr returns bare JSON rather than JSON wrapped in a callback, so Gson can parse
     * it.
     */
    const val NOJSONCALLBACK = 1
}
