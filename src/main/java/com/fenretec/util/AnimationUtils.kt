package com.fenretec.util

import android.app.Activity
import android.os.Build
import com.fenretec.R

/**
 * Applies the slide-left enter and exit transition.
 */
fun Activity.animateSlideLeft() {
    // overrideActivityTransition exists from API 34; older versions use the deprecated per-call
    // override.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // For Android 14 (Upside Down Cake) and above
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN,
            R.anim.slide_left_enter,
            R.anim.slide_left_exit
        )
    } else {
        // For Android versions below 14
        @Suppress("DEPRECATION")
        overridePendingTransition(
            R.anim.slide_left_enter,
            R.anim.slide_left_exit
        )
    }
}

/**
 * Applies the slide-in-left and slide-out-right transition.
 */
fun Activity.animateSlideRight() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // For Android 14 (Upside Down Cake) and above
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    } else {
        // For Android versions below 14
        @Suppress("DEPRECATION")
        overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }
}

/**
 * Fades in the incoming activity; the outgoing one gets no animation.
 */
fun Activity.animateFadeIn() {
    // Passing 0 means no animation for the outgoing activity.
    @Suppress("DEPRECATION")
    overridePendingTransition(
        R.anim.dialog_in_animation,
        0
    )
}

/**
 * Fades out the outgoing activity; the incoming one gets no animation.
 */
fun Activity.animateFadeOut() {
    @Suppress("DEPRECATION")
    overridePendingTransition(
        0,
        R.anim.dialog_exit_animation
    )
}
