/*
 * Shows one authentication prompt when the stored biometric preference is on; if the preference is
 * unset, it counts as on. init runs the steps in order. setupBiometric creates the prompt and
 * checks for usable biometrics, then for a secure lock screen. It reports the result through
 * onDevicePassExist and builds either a biometric prompt with a Cancel button or a
 * device-credential prompt, and then authenticate runs. Outcomes come back through the callback on
 * the main thread, and the context must be a FragmentActivity.
 */
package com.fenretec.util

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenretec.util.prefs.PrefUtils
import com.fenretec.util.prefs.PrefsKeys

class BiometricUtil(
    private val context: Context,
    private val sharedPref: PrefUtils,
    private val callback: BiometricAuthCallback
) {

    companion object {
        /**
         * User-facing prompt texts and the negative button label.
         */
        private const val BIOMETRIC_AUTHENTICATION = "Biometric Authentication"
        private const val PASSWORD_PIN_AUTHENTICATION = "Device Authentication"
        private const val PASSWORD_PIN_AUTHENTICATION_SUBTITLE = "Use device credentials"
        private const val PASSWORD_PIN_AUTHENTICATION_DESCRIPTION = "Unlock with password or pin"
        private const val BIOMETRIC_AUTHENTICATION_SUBTITLE = "Use your fingerprint"
        private const val BIOMETRIC_AUTHENTICATION_DESCRIPTION =
            "Place your finger on the sensor"
        private const val CANCEL = "Cancel"
    }

    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Main-thread executor, so every callback method runs on the UI thread.
     */
    private val executor = ContextCompat.getMainExecutor(context)

    fun init() {
        // With the preference off, nothing runs and the callback is never invoked.
        if (sharedPref.getData(PrefsKeys.IS_BIOMETRIC_ENABLED, true)) {
            setupBiometric()
            // If neither biometrics nor a device lock exist, promptInfo is never assigned and no
            // prompt is shown; the callback has already been told there is no lock.
            if (::promptInfo.isInitialized) biometricPrompt.authenticate(promptInfo)
        }
    }

    /**
     * onDevicePassExist is called exactly once per run, before any prompt appears, with false only
     * when neither biometrics nor a secure lock screen is found.
     */
    private fun setupBiometric() {
        createBiometricPrompt()
        if (isBiometricHardwareAvailable(context)) {
            callback.onDevicePassExist(true)
            buildPromptInfo(
                BIOMETRIC_AUTHENTICATION,
                BIOMETRIC_AUTHENTICATION_SUBTITLE,
                BIOMETRIC_AUTHENTICATION_DESCRIPTION,
                setDeviceCred = false
            )
        } else {
            if (deviceHasPasswordPinLock(context)) {
                callback.onDevicePassExist(true)
                buildPromptInfo(
                    PASSWORD_PIN_AUTHENTICATION,
                    PASSWORD_PIN_AUTHENTICATION_SUBTITLE, PASSWORD_PIN_AUTHENTICATION_DESCRIPTION,
                    setDeviceCred = true
                )
            } else {
                callback.onDevicePassExist(false)
            }
        }
    }

    private fun createBiometricPrompt() {
        // The cast throws ClassCastException unless the context is a FragmentActivity.
        biometricPrompt = BiometricPrompt(
            context as FragmentActivity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Every error, including tapping Cancel or dismissing the dialog, is reported as a
                // cancellation.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    callback.onCancelled()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    callback.onAuthenticationSuccess()
                }

                // A non-matching attempt leaves the prompt open for another try; nothing is
                // reported.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }
            }
        )
    }

    private fun buildPromptInfo(
        title: String,
        subTitle: String,
        desc: String,
        setDeviceCred: Boolean
    ) {
        if (setDeviceCred) {
            // The combined strong-biometric-or-credential setting is only accepted from API 30, so
            // older versions use the device-credential flag; neither branch sets a negative
            // button, which the library rejects alongside device credentials.
            promptInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subTitle)
                    .setDescription(desc)
                    .setAllowedAuthenticators(
                        BiometricManager.Authenticators.BIOMETRIC_STRONG or
                                BiometricManager.Authenticators.DEVICE_CREDENTIAL
                    )
                    .build()
            } else {
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subTitle)
                    .setDescription(desc)
                    .setDeviceCredentialAllowed(true)
                    .build()
            }
        } else {
            // A biometric-only prompt must have negative button text or building it fails.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subTitle)
                .setDescription(desc)
                .setNegativeButtonText(CANCEL)
                .build()
        }
    }

    private fun isBiometricHardwareAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Besides success, SECURITY_UPDATE_REQUIRED and UNSUPPORTED count as available; other
            // results, such as no fingerprint enrolled, fall through to false and lead to the
            // lock-screen check.
            when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                BiometricManager.BIOMETRIC_SUCCESS,
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> return true
            }
        } else {
            // Below API 30 only plain success counts.
            if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                return true
            }
        }
        return false
    }

    private fun deviceHasPasswordPinLock(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // True when a PIN, pattern or password secures the lock screen, or a SIM card is locked.
        return keyguardManager.isKeyguardSecure
    }
}
