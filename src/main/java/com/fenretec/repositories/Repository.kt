/*
 * Runs Retrofit calls asynchronously and reports each outcome either through shared LiveData
 * holders or through an ApiListener, turning HTTP error codes and thrown errors into messages from
 * string resources. setHandlers swaps the LiveData targets. setApiId and setExtraInfo tag only the
 * next LiveData-style makeRequest, which clears them, so they must be set just before that call.
 */
package com.fenretec.repositories

import android.accounts.NetworkErrorException
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.fenretec.R
import com.fenretec.application.ThisApplication
import com.fenretec.callbacks.ApiListener
import com.fenretec.ui.base.model.BaseResponse
import com.fenretec.ui.base.model.ErrorBody
import com.fenretec.util.getStringResource

import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeoutException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Repository {

    /**
     * These one-shot tags are copied into the next LiveData-style response; the listener variant
     * of makeRequest neither reads nor clears them.
     */
    private var apiIdentification: String? = null
    private var extraInfo: String? = null
    private var errorToast: Toast? = null
    private var error: MutableLiveData<ErrorBody> = MutableLiveData(null)
    internal var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    internal var responseHolder: MutableLiveData<BaseResponse<*>> = MutableLiveData()

    /**
     * Callbacks read these fields when they fire, not when the request is enqueued, so swapping
     * handlers while a request is in flight sends its result to the new holders.
     */
    fun setHandlers(
        responseHolder: MutableLiveData<BaseResponse<*>>,
        error: MutableLiveData<ErrorBody>,
        loading: MutableLiveData<Boolean>
    ) {
        this.responseHolder = responseHolder
        this.error = error
        this.loading = loading
    }

    fun setApiId(apiId: String) {
        this.apiIdentification = apiId
    }

    fun setExtraInfo(info: String) {
        this.extraInfo = info
    }

    fun <T> makeRequest(
        api: Call<T>,
        needsLoader: Boolean = false
    ): MutableLiveData<BaseResponse<*>> {
        if (needsLoader) loading.value = true

        // The tags are copied before being cleared so each callback reports the tags set for its
        // own request, while a later request starts untagged.
        val tempApiId = apiIdentification
        val tempExtraInfo = extraInfo

        apiIdentification = null
        extraInfo = null

        api.enqueue(
            object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (needsLoader) loading.value = false

                    // Only status 200 with a body counts as success; e.g. a 201 or a 204 goes down
                    // the error path with that code.
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        responseHolder.value = (response.body() as BaseResponse<*>).also {
                            it.success = true
                            it.apiID = tempApiId
                            it.extraInfo = tempExtraInfo
                        }
                    } else {
                        // Observers still get a tagged response marked unsuccessful with the
                        // status code, while the message goes separately to the error LiveData.
                        responseHolder.value =
                            BaseResponse(
                                null, response.code(), null, "", false, tempApiId, tempExtraInfo
                            )
                        handleError(response.code(), response.errorBody())
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    if (needsLoader) loading.value = false
                    // A transport failure has no status code, so it is left null, and a toast is
                    // shown by default.
                    responseHolder.value =
                        BaseResponse(
                            null, null, null, "", false, tempApiId, tempExtraInfo
                        )
                    getErrorOrShowToast(t)
                }
            })

        return responseHolder
    }

    /**
     * This variant reports only to the listener and leaves responseHolder and the tags untouched;
     * non-200 answers go to the handleError declared inside the callback object, which takes
     * precedence over the class's own.
     */
    fun <T> makeRequest(api: Call<T>, needsLoader: Boolean, listener: ApiListener<T>) {
        if (needsLoader) loading.value = true

        api.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (needsLoader) loading.value = false

                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    listener.onSuccess(response.body()!!)
                } else {
                    handleError(response.code(), response.errorBody())
                }
            }

            override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
                if (needsLoader) loading.value = false
                listener.onFailure(getErrorOrShowToast(t, false))
            }

            // Parse errors of the error body go to onFailure; an empty body still reaches onError
            // with the status code.
            private fun handleError(code: Int, errorBody: ResponseBody?) {
                try {
                    val data = Gson().fromJson(errorBody?.string(), ErrorBody::class.java)
                    (data ?: ErrorBody()).apply {
                        // The HTTP code overwrites whatever status the error body carried.
                        statusCode = code
                        listener.onError(this)
                    }

                } catch (e: Exception) {
                    listener.onFailure(getErrorOrShowToast(e, false))
                }
            }
        })
    }

    /**
     * Maps a failed HTTP answer to a message for the error LiveData. A 504 uses the no-connection
     * text without reading the body. Other codes use the body's message or a default, and a
     * missing body gives an empty string. An unreadable body gives internal_server_error for 500
     * and getErrorOrShowToast's text otherwise; e.g. a 404 with message "Not found" posts that
     * text.
     */
    private fun handleError(code: Int, errorBody: ResponseBody?) {
        val errorMessage = when (code) {
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> R.string.no_int_connection.getStringResource()

            HttpURLConnection.HTTP_INTERNAL_ERROR -> try {
                Gson().fromJson(
                    errorBody?.string(), ErrorBody::class.java
                )?.let { it.message ?: R.string.internal_server_error.getStringResource() } ?: ""
            } catch (e: Exception) {
                R.string.internal_server_error.getStringResource()
            }

            else -> try {
                Gson().fromJson(
                    errorBody?.string(), ErrorBody::class.java
                )?.let { it.message ?: R.string.api_error.getStringResource() } ?: ""
            } catch (e: Exception) {
                getErrorOrShowToast(e, false)
            }
        }

        error.value = ErrorBody(false, code, errorMessage)
    }


    /**
     * Logs the throwable and maps its type to a message, with the first match winning; anything
     * unlisted, such as an HttpException or a Gson error, gets the generic API error text.
     */
    internal fun getErrorOrShowToast(error: Throwable, show: Boolean = true): String {
        Log.e(R.string.app_name.getStringResource(), error.localizedMessage, error)

        val errorMessage = when {
            error is NetworkErrorException -> R.string.no_int_connection.getStringResource()
            error is ParseException -> R.string.parsing_error.getStringResource()
            error is TimeoutException -> R.string.slow_internet.getStringResource()
            error is SocketTimeoutException -> R.string.could_not_reach_server.getStringResource()
            error is UnknownHostException -> R.string.could_not_reach_server.getStringResource()
            error is ConnectException -> R.string.no_int_connection.getStringResource()
            else -> {
                R.string.api_error.getStringResource()
            }
        }

        // The toast is shown only when asked for and the text is non-empty; the new toast replaces
        // the stored reference without cancelling an earlier one.
        if (show && errorMessage.isNotEmpty()) {
            errorToast =
                Toast.makeText(ThisApplication.context, errorMessage, Toast.LENGTH_SHORT).apply {
                    show()
                }
        }

        return errorMessage
    }


}
