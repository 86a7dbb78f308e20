/*
 * Applies app-wide language and night-mode settings. setLocale rewrites the receiver context's
 * resource configuration, changeAppLocale rewrites the system resources' configuration, and
 * loadUIMode maps a UiModeEnum key to an AppCompat night mode.
 */
package com.fenretec.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

fun Context.setLocale(language: String?) {
    // A null or empty code falls back to the current default locale's language, so the call just
    // reapplies that language.
    val locale = Locale(if (language.isNullOrEmpty()) Locale.getDefault().language else language)
    Locale.setDefault(locale)
    val configuration = resources.configuration
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)

}

fun changeAppLocale(locale: Locale) {
    Locale.setDefault(locale)
    val config = Resources.getSystem().configuration
    config.setLocale(locale)
    Resources.getSystem().updateConfiguration(config, null)
}

/**
 * A key that matches no UiModeEnum entry leaves the night mode unchanged.
 */
fun loadUIMode(uiKey :String){
    when{
        uiKey==UiModeEnum.DEFAULT.key ->{
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        uiKey  ==UiModeEnum.DARK.key ->{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)}
        uiKey ==UiModeEnum.Light.key ->{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
