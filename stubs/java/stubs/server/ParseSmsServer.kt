// Stand-in for the app's parse-sms backend (which can't be had): a small HTTP server on 127.0.0.1
// that answers `POST {base}parse-sms` as ApiService.parseSms calls it. The body
// {"smsList": [SmsMessage...]} is parsed message by message by SmsParser, and the reply is a
// BaseResponse wrapping an SmsList of the transactions found; a body that isn't JSON gets 400
// with an ErrorBody. Run by hand: main(port), port 8099 when none is given.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress

class ParseSmsServer(private val port: Int = 0) {

    private val gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null

    /** "http://127.0.0.1:PORT/", the base URL that ApiService's paths are relative to. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): ParseSmsServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/parse-sms") { exchange ->
                try { handle(exchange) } finally { exchange.close() }
            }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST" || exchange.requestURI.path != "/parse-sms") {
            return reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, mapOf("status" to false, "statusCode" to 404, "message" to "Not found"))
        }
        val messages = try {
            val body = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val list = body.asJsonObject.getAsJsonArray("smsList") ?: throw JsonParseException("no smsList")
            gson.fromJson(list, Array<IncomingSms>::class.java).toList()
        } catch (e: RuntimeException) {
            return reply(exchange, HttpURLConnection.HTTP_BAD_REQUEST, mapOf(
                "status" to false, "statusCode" to 400, "message" to "Invalid request body: expected {\"smsList\": [...]}"))
        }
        val parsed = messages.mapNotNull { SmsParser.parse(it) }
        reply(exchange, HttpURLConnection.HTTP_OK, mapOf(
            "statusCode" to mapOf("value" to 200, "description" to "OK"),
            "code" to 200,
            "data" to mapOf("smsList" to parsed),
            "message" to "${parsed.size} of ${messages.size} messages are transactions",
        ))
    }

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** Starts the server on args[0] (default 8099) and blocks until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ParseSmsServer(args.firstOrNull()?.toInt() ?: 8099).start()
            println("parse-sms server at ${server.baseUrl}parse-sms")
            Thread.currentThread().join()
        }
    }
}
