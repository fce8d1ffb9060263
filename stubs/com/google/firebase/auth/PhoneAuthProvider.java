/*
 * Stand-in for Firebase Auth's phone sign-in (a sign-in service; firebase-auth is not served). It
 * "sends" a random six-digit code for each verification: the code goes to the outbox `sentCodes`
 * (phone number -> last code), which stands for the phone's SMS inbox, and onCodeSent is called on
 * the main thread. FirebaseAuth.signInWithCredential accepts only the code sent for that
 * verification.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    public static final Map<String, String> sentCodes = new HashMap<>();
    static final Map<String, String> codesByVerification = new HashMap<>();
    static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(com.google.firebase.FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        synchronized (sentCodes) {
            sentCodes.put(phoneNumber, code);
            codesByVerification.put(verificationId, code);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }
}
