/*
 * Registers a singleton EventBus of IsAppInMaintenance events under the APP_IN_MAINTENANCE key, so
 * injectors must request that name.
 */
package com.fenretec.koin

import com.fenretec.events.EventBus
import com.fenretec.events.EventName
import com.fenretec.events.eventstypes.IsAppInMaintenance
import org.koin.core.qualifier.named
import org.koin.dsl.module

val eventModule = module {
    single(named(EventName.APP_IN_MAINTENANCE.key)) {
        EventBus<IsAppInMaintenance>()
    }
}
