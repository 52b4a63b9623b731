// Stand-in for Firebase Auth (PhoneAuthCredential) so the app builds and runs here (not the real library).
package com.google.firebase.auth;

/** A verification id plus the SMS code the user typed; made by PhoneAuthProvider.getCredential. */
public class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() { return smsCode; }

    String getVerificationId() { return verificationId; }
}
