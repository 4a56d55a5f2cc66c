/*
 * Runs one daemon thread with a blocking accept loop. Connections are handled one at a time: the
 * server reads only the request line and answers with JSON from the store held in
 * MockInitializer.cache. The started flag makes init run only once. If the server fails, the flag
 * clears so a later init can try again.
 */
package com.obvitro.mock

import android.content.Context
import com.obvitro.mock.store.MockRecord
import org.json.JSONArray
import org.json.JSONObject
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder

/**
 * Serves the recorded requests on port 5566: GET / lists them as JSON, GET /set?url=..&flag=..&body=..
 * changes one record.
 */
object MockServer {
    const val PORT = 5566

    /**
     * Volatile because init reads the flag on the caller's thread while the server thread clears
     * it.
     */
    @Volatile
    private var started = false

    fun init(context: Context) {
        if (started) {
            return
        }
        started = true
        val thread = Thread({
            try {
                ServerSocket(PORT).use { server ->
                    while (true) {
                        // use closes each socket after its reply, so clients are served strictly
                        // one after another.
                        server.accept().use { handle(it) }
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the loop, whether it comes from a failed bind on the port or
                // from handle.
                started = false
            }
        }, "MockServer")
        thread.isDaemon = true
        thread.start()
    }

    private fun handle(socket: Socket) {
        // Only the first line is read. Headers and any body are ignored, so parameters must come
        // in the query string.
        val line = socket.getInputStream().bufferedReader().readLine() ?: return
        // The request line GET /set?url=a HTTP/1.1 gives the path /set?url=a. A line with no space
        // falls back to /.
        val path = line.split(" ").getOrElse(1) { "/" }
        val store = MockInitializer.cache
        // Until the store exists, every request gets an error object instead of data.
        val answer = if (store == null) {
            JSONObject().put("error", "not initialized").toString()
        } else if (path.startsWith("/set?")) {
            val params = HashMap<String, String>()
            for (pair in path.substringAfter('?').split("&")) {
                val kv = pair.split("=", limit = 2)
                // A pair without = maps its key to an empty value, and a repeated key keeps its
                // last value.
                params[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            val url = params["url"] ?: ""
            // url is the table's primary key, so at most one row matches. A missing url parameter
            // means the empty url, and a new record starts with flag "0".
            val record = store.findByUrl(url).firstOrNull() ?: MockRecord().also { it.url = url }
            // An absent flag or body parameter leaves the stored value unchanged, and request and
            // response carry over from the row that was read.
            params["flag"]?.let { record.flag = it }
            params["body"]?.let { record.body = it }
            store.save(record)
            JSONObject().put("url", record.url).put("flag", record.flag).toString()
        } else {
            val array = JSONArray()
            for (record in store.findAll()) {
                array.put(JSONObject().put("url", record.url).put("flag", record.flag).put("body", record.body))
            }
            array.toString()
        }
        val bytes = answer.toByteArray(Charsets.UTF_8)
        val out = socket.getOutputStream()
        // Content-Length counts the UTF-8 bytes rather than the characters, so non-ASCII bodies
        // get the right length.
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.size + "\r\nConnection: close\r\n\r\n").toByteArray(Charsets.UTF_8))
        out.write(bytes)
        out.flush()
    }
}
