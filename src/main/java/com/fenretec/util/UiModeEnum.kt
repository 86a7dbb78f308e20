package com.fenretec.util

/**
 * Enum class representing UI theme modes for the Kharcha Track app.
 * Each mode is assigned a key string for identification or storage purposes.
 */
enum class UiModeEnum (val key: String){
    /**
     * Light breaks the uppercase naming of the other constants, so code resolving by name must use
     * "Light".
     */
    DEFAULT("Default"),
    DARK("Dark"),
    Light("Light")
}
