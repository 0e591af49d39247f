/*
 * Fetches the current lesson once from a timetable endpoint and turns it into a loaded or empty
 * state. It delivers that state, or any error, to the screen on the main thread.
 */
package app.data

import app.data.TimetableScreen.formatTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

internal class LessonFetcher(private val repository: TimetableScreen) {

    suspend fun fetch() {
        try {
            val url = System.getProperty("timetable.url", "http://timetable.school.example/current")
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 8000
            conn.readTimeout = 8000

            val json = try {
                conn.inputStream.bufferedReader().use { reader -> reader.readText() }
            } finally {
                conn.disconnect()
            }

            val data = JSONObject(json)

            val lesson = data.optJSONObject("lesson")
            val state = if (lesson != null) {
                val subject = lesson.optJSONObject("subject")
                // A missing subject object shows as "?", while a subject without a name gives an
                // empty string.
                val name = subject?.optString("name") ?: "?"
                val statusEn = data.optString("status")
                // Only "running" and "next" get German labels. Any other status text, including an
                // empty one, is shown exactly as sent.
                val status = when (statusEn) {
                    "running" -> "Läuft gerade"
                    "next" -> "Nächste Stunde"
                    else -> data.optString("status")
                }
                LoadedState(
                    name,
                    status,
                    formatTime(repository, lesson.optString("startTime")),
                    formatTime(repository, lesson.optString("endTime"))
                )
            } else {
                // A response without a lesson object is not treated as an error; it becomes the
                // empty state.
                EmptyState.INSTANCE
            }

            withContext(Dispatchers.Main) { repository.showLesson(state) }
        } catch (e: Exception) {
            // Every exception from the block above, such as a timeout or malformed JSON, is
            // reported through showError instead of a lesson state.
            withContext(Dispatchers.Main) { repository.showError(e) }
        }
    }
}
