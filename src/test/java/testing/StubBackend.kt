package testing

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the stub backend (stubs/server.py) once per test JVM and points the app's API and upload
 * base URLs at it through the settings AppConfig and Environment2 read.
 */
object StubBackend {
    val baseUrl: String by lazy {
        val process = ProcessBuilder("python3", "stubs/server.py", "--port", "0")
            .directory(File(System.getProperty("user.dir")))
            .redirectError(File("target/stub-server.log"))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine() ?: error("stub server did not start")
        val url = "http://127.0.0.1:" + line.removePrefix("STUB_PORT ").trim() + "/"
        System.setProperty("worknest.apiBaseUrl", url)
        System.setProperty("worknest.uploadBaseUrl", url)
        url
    }

    /** Reloads the start-up data, drops tokens, uploads and planned failures. */
    fun reset() = post("__stub/reset", "{}")

    /** The next [times] calls to [path] answer with HTTP [status]. */
    fun fail(path: String, status: Int, times: Int = 1) =
        post("__stub/fail", """{"path": "$path", "status": $status, "times": $times}""")

    /** What the stub holds: its data, tokens, uploads and the requests it has seen. */
    fun state(): JsonObject = JsonParser.parseString(
        (URL(baseUrl + "__stub/state").openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
    ).asJsonObject.getAsJsonObject("data")

    /** The status the stub holds for a task instance. */
    fun taskStatus(taskInstanceId: String): String = state().getAsJsonArray("tasks")
        .map { it.asJsonObject }.first { it["taskInstanceId"].asString == taskInstanceId }["status"].asString

    fun post(path: String, body: String): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }
}
