/*
 * Lets non-suspending callers publish maintenance-state events: each call launches a coroutine
 * that sends onto the injected bus.
 */
package com.fenretec.events

import com.fenretec.events.eventstypes.IsAppInMaintenance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object SendEvent : KoinComponent {
    /**
     * SupervisorJob keeps one failed send from cancelling the scope and later sends.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Resolved lazily by key on first access.
     */
    val maintenanceEvent: EventBus<IsAppInMaintenance> by inject(named(EventName.APP_IN_MAINTENANCE.key))

    fun sendMaintenanceEventSafely(event: IsAppInMaintenance) {
        scope.launch {
            maintenanceEvent.send(event)
        }
    }
}
