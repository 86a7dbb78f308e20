@file:JvmName("NetworkManagerKt")

package com.fenretec.network

import androidx.lifecycle.MutableLiveData

/**
 * A process-wide flag that starts false until some observer updates it.
 */
val globalLiveInternetCheck = MutableLiveData(false)
