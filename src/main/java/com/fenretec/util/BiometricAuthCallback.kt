/*
 * Receives prompt outcomes: success, cancellation, and whether any device lock exists.
 */
package com.fenretec.util

interface BiometricAuthCallback {
    fun onAuthenticationSuccess()
    fun onDevicePassExist(exist: Boolean)
    fun onCancelled()
}
