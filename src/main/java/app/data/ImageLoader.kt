/*
 * Every 30 seconds, fetches a page of up to 50 allowed image records, picks one at random,
 * downloads its thumbnail and hands the bitmap, scaled to 256x256, to the screen on the main
 * thread. A failed round yields no image but never stops the loop.
 */
package app.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** The wait between two image rounds. */
const val IMAGE_REFRESH_INTERVAL_MS = 30_000L

internal class ImageLoader(private val repository: TimetableScreen) {

    /**
     * The network calls block the calling thread, so the caller decides which thread runs them.
     * Only the showImage call is switched to Main.
     */
    suspend fun load(scope: CoroutineScope) {
        while (scope.isActive) {
            val bitmap: Bitmap? = try {
                val base = System.getProperty("images.url", "https://school.example")
                val apiUrl = "$base/api/collections/images/records?filter=allowed%3Dtrue&perPage=50"
                val conn = URL(apiUrl).openConnection() as HttpURLConnection
                conn.connectTimeout = 5000
                conn.readTimeout = 5000

                val response = try {
                    conn.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    conn.disconnect()
                }

                // A missing or empty items array ends the round with no image.
                val items = JSONObject(response).optJSONArray("items")
                if (items != null && items.length() > 0) {
                    // Picks a random index, for example 0, 1 or 2 when three items came back. A
                    // record without an id or img field makes getString throw, which the outer
                    // catch turns into null.
                    val random = items.getJSONObject((0 until items.length()).random())
                    val recordId = random.getString("id")
                    val filename = random.getString("img")
                    val thumbUrl = "$base/api/files/images/$recordId/$filename?thumb=256x256"
                    val conn2 = URL(thumbUrl).openConnection() as HttpURLConnection
                    conn2.connectTimeout = 5000
                    conn2.readTimeout = 10000
                    val loadedBitmap = try {
                        conn2.inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        conn2.disconnect()
                    }
                    if (loadedBitmap != null) {
                        val toreturnBitmap = Bitmap.createScaledBitmap(loadedBitmap, 256, 256, true)
                        // createScaledBitmap can return its source when the sizes already match.
                        // The source is therefore recycled only when a new bitmap was made, so the
                        // bitmap about to be shown is never freed.
                        if (toreturnBitmap != loadedBitmap) {
                            loadedBitmap.recycle()
                        }
                        toreturnBitmap
                    } else null
                } else null
            } catch (e: Exception) {
                // Any failure, such as a timeout or malformed JSON, just skips this round's image,
                // and the delay below still runs.
                null
            }
            if (bitmap != null) {
                withContext(Dispatchers.Main) { repository.showImage(bitmap) }
            }
            // Wait before fetching the next image
            delay(IMAGE_REFRESH_INTERVAL_MS)
        }
    }
}
