// Stand-in for Firebase Auth (AuthResult) so the app builds and runs here (not the real library).
package com.google.firebase.auth;

/** The result of a successful sign-in; carries nothing in this stand-in. */
public interface AuthResult {
}
