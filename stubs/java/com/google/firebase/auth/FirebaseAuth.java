// Stand-in for Firebase Auth (a sign-in service that can't be had here): anonymous sign-in that
// answers later on the main thread with a new user under a fresh random uid, the signed-in user
// kept in memory for the life of the process, and sign-out.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInAnonymously() {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            // Always a new uid here. Firebase returns the already signed-in anonymous user
            // instead.
            FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());
            currentUser = user;
            source.setResult(new AuthResult(user));
        });
        return source.getTask();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
