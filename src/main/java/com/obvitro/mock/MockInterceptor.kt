/*
 * Logs each OkHttp call and swaps in stored response bodies for mocking. intercept builds a key
 * from the URL, query and request body with getRequestUrl. It then writes request and response
 * logs through LogWriter and looks the key up in MockInitializer.cache. A stored record flagged
 * "1" replaces the live body. An unknown key is saved as a new record flagged "0".
 * MockInitializer.init must run first: while cache is null, nothing is looked up or saved, and the
 * response decoder receives a null application.
 */
package com.obvitro.mock

import com.talvetra.obvavio.SecurityDecoder
import com.obvitro.mock.store.MockRecord
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset

class MockInterceptor: Interceptor {

    /**
     * A missing body gives "", so with no query either the key ends in a bare "?". On IOException
     * the placeholder text becomes part of the key.
     */
    private fun requestBodyToString(requestBody: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (requestBody != null) {
                // Bytes are always read back as UTF-8, whatever the body's content type says.
                requestBody.writeTo(buffer)
            } else {
                return ""
            }
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    /**
     * Builds the CRLF-separated request text stored in a record: the key from getRequestUrl, the
     * method, the headers, and the body. The body is decoded with the content type's charset, or
     * UTF-8 if there is none, then passed through BodyFormatter.
     */
    private fun buildRequestLog(request: Request): String {
        val builder = StringBuffer()
        val url = getRequestUrl(request)
        builder.append("url = ").append(url).append("\r\n")
        val method = request.method()
        builder.append("method = ").append(method).append("\r\n")
        val headers = request.headers()
        builder.append("Headers = ").append(headers.toString()).append("\r\n")

        val requestBody = request.body()
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val contentType = requestBody.contentType()
            val charset = contentType?.charset(Charset.forName("UTF-8"))
            val bodyContent = buffer.readString(charset ?: Charset.forName("UTF-8"))
            builder.append("body = ").append(BodyFormatter.format(bodyContent)).append("\r\n")
        }
        return builder.toString()
    }

    private fun buildResponseLog(response: Response): String {
        val builder = StringBuffer()

        val responseBody = response.body()
        if (responseBody != null) {
            val source = responseBody.source()
            // Buffers the whole body, so reading a clone of the buffer leaves the source intact
            // for the caller.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            val mediaType = responseBody.contentType()
            val charset: Charset = mediaType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
            // An unknown length gives -1, so the body is still logged; only a declared length of 0
            // skips it.
            val size = responseBody.contentLength().toInt()
            if (size != 0) {
                var bodyContent = buffer.clone().readString(charset)
                //解码
                if (bodyContent.contains("mdata")) {
                    val inst = SecurityDecoder.getInstance()
                    bodyContent = inst.decode(MockInitializer.application, JSONObject(bodyContent).getString("mdata"))
                    if (!bodyContent.contains("+")) {
                        bodyContent = URLDecoder.decode(bodyContent, "UTF-8")
                    }
                }
                builder.append("respose body  = ").append(BodyFormatter.format(bodyContent)).append("\r\n")
            }
        }

        return builder.toString()

    }

    /**
     * Joins the query and body after the path, so they form one lookup key. For example, path /api
     * with query a=1 and body b=2 gives /api?a=1&b=2. With neither, the key ends in a bare "?".
     */
    fun getRequestUrl(request: Request): String {
        val body = requestBodyToString(request.body())
        val query = request.url().encodedQuery()
        val params = if (query.isNullOrEmpty()) body else if (body.isEmpty()) query else "$query&$body"
        return "${request.url().toString().split("\\?".toRegex())[0]}?$params"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        //拿到进行网络请求的封装对象
        val request = chain.request()
        val url = getRequestUrl(request)
        // Calls whose key contains any of these three substrings pass through unlogged and are
        // never mocked.
        if (url.contains("logevent") || getRequestUrl(request).contains("clickRecord") || getRequestUrl(request).contains("displayRecord")) {
            return chain.proceed(request)
        }
        val requestLog = buildRequestLog(request)
        //OkHttp进行网络请求，得到Response
        var response = chain.proceed(request)
        val responseLog = buildResponseLog(response)
        LogWriter.write(requestLog + responseLog)
        // Taken from the live response so a substituted body keeps its content type.
        val mediaType = response.body()!!.contentType()
        val cacheList = MockInitializer.cache?.findByUrl(getRequestUrl(request))
        if (cacheList != null && cacheList.size > 0) {
            // Only the first matching record is used.
            val record = cacheList[0]
            if (record.flag.equals("1")) {
                // Only the body is replaced; the status and headers of the real response are kept.
                response = response.newBuilder()
                    .body(ResponseBody.create(mediaType, record.body))
                    .build()
            }
        } else if (MockInitializer.cache != null) {
            val record = MockRecord()
            record.url = getRequestUrl(request)
            record.request = requestLog
            record.response = responseLog
            record.flag = "0"
            // peekBody copies the body without consuming it, so the returned response can still be
            // read.
            record.body = response.peekBody(Long.MAX_VALUE).string()
            MockInitializer.cache?.save(record)
        }
        return response
    }
}
