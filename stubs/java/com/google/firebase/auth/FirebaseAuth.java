// Stand-in for Firebase Auth (FirebaseAuth) so the app builds and runs here (not the real library).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** Phone sign-in: succeeds when the credential's code matches the one PhoneAuthProvider sent for its id. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String expected = PhoneAuthProvider.codeFor(credential.getVerificationId());
        if (expected != null && expected.equals(credential.getSmsCode())) {
            return new Task<AuthResult>(null);
        }
        return new Task<AuthResult>(new FirebaseAuthInvalidCredentialsException("The verification code is invalid."));
    }
}
