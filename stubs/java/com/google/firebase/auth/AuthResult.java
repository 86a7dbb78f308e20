// Stand-in for Firebase Auth's sign-in result (a sign-in service that can't be had here): the
// user that a sign-in gave.
package com.google.firebase.auth;

public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
