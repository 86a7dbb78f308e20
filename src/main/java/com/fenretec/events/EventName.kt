/*
 * Holds string keys used as dependency-injection qualifiers for event buses.
 */
package com.fenretec.events

enum class EventName(
    val key: String,
) {
    APP_IN_MAINTENANCE("app-in-maintenance"),
}
