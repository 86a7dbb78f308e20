/*
 * Wraps a lazily obtained FirebaseAuth instance for anonymous sign-in, current-user queries and
 * sign-out. The queries read currentUser, so they reflect the latest sign-in or sign-out.
 */
package com.fenretec.firebase

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth

object FirebaseAuthHelper {

    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Sign in anonymously.
     */
    fun signInAnonymously(
        activity: Activity, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit
    ) {
        // Binding the listener to the activity removes it when the activity stops, so neither
        // callback may fire.
        auth.signInAnonymously().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                // If the task succeeds but no user is present, neither callback runs; the same
                // holds for a failure without an exception.
                auth.currentUser?.uid?.let { uid ->
                    onSuccess(uid)
                }
            } else {
                task.exception?.let { exception ->
                    onFailure(exception)
                }
            }
        }
    }

    /**
     * Get current authenticated user ID.
     */
    fun getCurrentUserId(): String? = auth.currentUser?.uid

    /**
     * Check if user is currently authenticated.
     */
    fun isUserLoggedIn(): Boolean = auth.currentUser != null

    /**
     * Sign out the current user.
     */
    fun signOut() {
        auth.signOut()
    }
}
