/*
 * Tracks connectivity by registering itself as a ConnectivityManager callback and exposing the
 * result as LiveData<Boolean>. register must run before unRegister has any effect. On API 24 and
 * later it follows the default network; earlier it listens to networks matching a default request.
 * It then seeds the LiveData with whether any network reports internet capability, and later
 * callbacks post true or false as networks appear or drop.
 */
package com.fenretec.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class NetworkManager(private val context: Context) : ConnectivityManager.NetworkCallback() {

    private val networkStatus = MutableLiveData<Boolean>()
    private lateinit var connectivityManager: ConnectivityManager

    companion object {
        var internetAvailable = false
    }

    fun register(): LiveData<Boolean> {
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(this)
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager.registerNetworkCallback(
                builder.build(),
                this
            )
        }
        // The initial check is also stored in the shared companion flag; later callbacks update
        // only the LiveData.
        internetAvailable = connectivityManager.allNetworks.any {
            connectivityManager.getNetworkCapabilities(it)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
        networkStatus.postValue(internetAvailable)
        return networkStatus
    }

    fun unRegister() {
        // Either registration above is undone here, on every API level.
        if (::connectivityManager.isInitialized) {
            connectivityManager.unregisterNetworkCallback(this)
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        networkStatus.postValue(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        networkStatus.postValue(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        // Posting is skipped when the current value is already false; a null value still posts.
        if (networkStatus.value != false) {
            networkStatus.postValue(false)
        }
    }

}

val globalLiveInternetCheck = MutableLiveData(false)
