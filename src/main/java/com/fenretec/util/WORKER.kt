package com.fenretec.util

/**
 * Object defining unique names for background workers used in the application.
 */
object WORKER{
    /**
     * The unique work name, so reusing it targets the same scheduled work instead of adding a
     * second one.
     */
    const val PERIODIC_SMS_SCHEDULER = "PERIODIC_SMS_SCHEDULER"
}
