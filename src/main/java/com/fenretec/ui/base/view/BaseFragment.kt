package com.fenretec.ui.base.view

/**
 * Shared argument keys for fragment bundles; each fragment decides what it stores under them.
 */
const val ARG_PARAM1 = "ARG_PARAM1"
const val ARG_PARAM2 = "ARG_PARAM2"
const val ARG_PARAM3 = "ARG_PARAM3"
const val ARG_PARAM4 = "ARG_PARAM4"
const val ARG_PARAM5 = "ARG_PARAM5"
