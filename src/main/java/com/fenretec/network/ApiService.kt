/*
 * Retrofit endpoints: a server test GET, and a POST that sends a map body and returns a wrapped
 * SmsList.
 */
package com.fenretec.network

import com.fenretec.ui.base.model.BaseResponse
import com.fenretec.ui.main.model.SmsList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    @GET("test")
    fun testServer(): Call<Any>

    @POST("parse-sms")
    fun parseSms(@Body body: HashMap<String, Any>): Call<BaseResponse<SmsList>>

}
