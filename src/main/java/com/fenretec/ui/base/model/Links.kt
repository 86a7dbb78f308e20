/*
 * Two nullable flags telling whether next and previous pages exist.
 */
package com.fenretec.ui.base.model

data class Links(var next: Boolean? = null, var prev: Boolean? = null)
