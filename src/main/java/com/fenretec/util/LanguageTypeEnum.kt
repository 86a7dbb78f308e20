/*
 * Maps the same eleven constants as LanguageCodeTypeEnum, in the same order, to display names
 * written in each language's own script.
 */
package com.fenretec.util

enum class LanguageTypeEnum(val key: String) {
    ENGLISH ("English"),
    HINDI ("हिन्दी"),
    GUJARATI ("ગુજરાતી"),
    MARATHI ("मराठी"),
    TAMIL ("தமிழ்"),
    TELUGU ("తెలుగు"),
    KANNADA ("ಕನ್ನಡ"),
    PUNJABI ("ਪੰਜਾਬੀ"),
    BENGALI ("বাংলা"),
    ASSAMESE ("অসমীয়া"),
    MALAYALAM ("മലയാളം")
}
