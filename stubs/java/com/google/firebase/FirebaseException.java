// Stand-in for Firebase (FirebaseException) so the app builds and runs here (not the real library).
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) { super(message); }
}
