// Stand-in for Firebase Auth (FirebaseAuthInvalidCredentialsException) so the app builds and runs here (not the real library).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) { super(message); }
}
