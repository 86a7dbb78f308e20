/*
 * Key-value pair with a boolean flag, whose uuid calls getRandomUUID() for each instance built
 * without one.
 */
package com.fenretec.ui.smsutil.model

import com.fenretec.util.getRandomUUID

data class Option(
    var key: String = "",
    var value: String = "",
    var flag: Boolean = false,
    var uuid: String = getRandomUUID(),
)
