/*
 * Enumerates preference key names covering encryption material, sign-in state, SMS sync progress,
 * and app settings such as language, theme and app lock.
 */
package com.fenretec.util.prefs

enum class PrefsKeys{
    ENCRYPTION_KEY,
    ENCRYPTION_SALT,
    USER_UID,
    AUTH_TOKEN,
    BOX_STORE_ID,
    DEFAULT_LOCALE,
    IS_LOGGED_IN,
    SMS_LAST_SMS_SYNC_TIMESTAMP,
    ONE_TIME_ALL_SMS_FETCH_SUCCESS,
    IS_BIOMETRIC_ENABLED,
    ENABLE_APP_LOCK,
    ENABLE_BACKGROUND_SYNC,
    SELECTED_LANGUAGE,
    APP_UI_MODE,
    FIRST_TIME_SETTING,
    IN_MAINTENANCE
}
