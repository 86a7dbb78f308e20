/*
 * Maps eleven languages to short code strings of the kind Context.setLocale passes to Locale.
 */
package com.fenretec.util

enum class LanguageCodeTypeEnum(val key: String) {
    ENGLISH ("en"),
    HINDI ("hi"),
    GUJARATI ("gu"),
    MARATHI ("mr"),
    TAMIL ("ta"),
    TELUGU ("te"),
    KANNADA ("kn"),
    PUNJABI ("pa"),
    BENGALI ("bn"),
    ASSAMESE ("as"),
    MALAYALAM ("ml")
}
