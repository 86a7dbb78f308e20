/*
 * Maintenance-state payload; when no value is given, maintenance is off.
 */
package com.fenretec.events.eventstypes

data class IsAppInMaintenance(
    val isMaintenanceActive: Boolean = false,
)
