/*
 * Forwards analytics events, with or without a parameter bundle, directly to the injected logger
 * without changing them.
 */
package com.fenretec.events

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

/**
 * Simple event-logging façade around facebook AppEventsLogger.
 */
class EventManager(private val logger: AppEventsLogger) {
    fun logEvent(
        eventName: String,
        params: Bundle,
    ) {
        logger.logEvent(eventName, params)
    }

    /**
     * Variant for events that carry no parameters.
     */
    fun logEvent(eventName: String) {
        logger.logEvent(eventName)
    }
}
