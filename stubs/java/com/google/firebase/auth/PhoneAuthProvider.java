// Stand-in for Firebase Auth (PhoneAuthProvider) so the app builds and runs here (not the real library).
package com.google.firebase.auth;

import android.util.Log;
import com.google.firebase.FirebaseException;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * "Sends" a random 6-digit code by writing it to the log (tag "PhoneAuthProvider") as the SMS
 * the phone would receive, remembers it under a new verification id, and reports onCodeSent.
 */
public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();
    private static final Random RANDOM = new Random();

    private PhoneAuthProvider() {}

    public static PhoneAuthProvider getInstance() { return INSTANCE; }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        CODES.put(verificationId, code);
        Log.i(TAG, "SMS to " + phoneNumber + ": your code is " + code);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("A credential needs the verification id that onCodeSent gave.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The code sent for this verification id, or null if the id is unknown or null. */
    static String codeFor(String verificationId) {
        return verificationId == null ? null : CODES.get(verificationId);
    }

    public static abstract class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {}
    }

    public static class ForceResendingToken {
    }
}
