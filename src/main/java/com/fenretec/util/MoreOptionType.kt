/*
 * Selects which option list getMoreOptions builds for the more-options popup.
 */
package com.fenretec.util

enum class MoreOptionType {
    COMMON,
    DURATION_SELECTION,
    DURATION_SELECTION_ALL,
    LANGUAGE,
    UI_MODE
}
