/*
 * Stand-in for Firebase Auth's PhoneAuthCredential (firebase-auth is not served): a verification id
 * and the one-time code given for it.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {
    public final String verificationId;
    public final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
