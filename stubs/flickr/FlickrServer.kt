// Replacement for Flickr's REST API, which can't be had here: a small HTTP server on loopback that
// answers flickr.photosets.getPhotos, in Flickr's JSON shape, from the photosets it is given.
// Tests start it and point the app's BASE_URL setting at url.
package flickr

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class FlickrServer(private val owner: String, private val ownerName: String) {

    class Photo(val id: String, val secret: String, val server: String, val farm: Int, val title: String)

    private class Photoset(val title: String, val photos: List<Photo>)

    private val photosets = HashMap<String, Photoset>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url get() = "http://127.0.0.1:${http.address.port}/services/rest/"

    fun addPhotoset(id: String, title: String, photos: List<Photo>) {
        photosets[id] = Photoset(title, photos)
    }

    fun start() {
        http.createContext("/services/rest/", ::answer)
        http.start()
    }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }
        // Always plain JSON. Real Flickr wraps the JSON in a jsonFlickrApi call unless
        // nojsoncallback is 1.
        val body = Gson().toJson(getPhotos(query)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun getPhotos(query: Map<String, String>): Map<String, Any> {
        // Only the method and the photoset are checked here: api_key, user_id and format are
        // ignored. Real Flickr rejects an invalid key with code 100.
        if (query["method"] != "flickr.photosets.getPhotos") {
            return fail(112, "Method \"${query["method"]}\" not found")
        }
        val id = query["photoset_id"] ?: ""
        val set = photosets[id] ?: return fail(1, "Photoset not found")
        val perPage = (query["per_page"]?.toIntOrNull() ?: 500).coerceIn(1, 500)
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val primary = set.photos.firstOrNull()?.id ?: ""
        val photos = set.photos.drop((page - 1) * perPage).take(perPage).map {
            mapOf(
                "id" to it.id, "secret" to it.secret, "server" to it.server, "farm" to it.farm,
                "title" to it.title, "isprimary" to if (it.id == primary) "1" else "0",
                "ispublic" to 1, "isfriend" to 0, "isfamily" to 0
            )
        }
        val photoset = mapOf(
            "id" to id, "primary" to primary, "owner" to owner, "ownername" to ownerName,
            "photo" to photos, "page" to page, "per_page" to perPage, "perpage" to perPage,
            "pages" to maxOf(1, (set.photos.size + perPage - 1) / perPage),
            "title" to set.title, "total" to set.photos.size
        )
        return mapOf("photoset" to photoset, "stat" to "ok")
    }

    private fun fail(code: Int, message: String) = mapOf("stat" to "fail", "code" to code, "message" to message)
}
