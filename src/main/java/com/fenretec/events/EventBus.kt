/*
 * Lets suspending senders queue events into one buffered channel that collectors read as a flow.
 */
package com.fenretec.events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class EventBus<T> {
    private val _channel = Channel<T>(Channel.BUFFERED)

    suspend fun send(event: T) {
        _channel.send(event)
    }

    /**
     * Each event reaches only one collector, not all.
     */
    fun receive(): Flow<T> = _channel.receiveAsFlow()
}
