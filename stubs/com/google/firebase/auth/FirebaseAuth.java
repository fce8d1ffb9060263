/*
 * Stand-in for Firebase Auth (a sign-in service; firebase-auth is not served): signs in with a
 * phone credential when its code is the one PhoneAuthProvider sent for that verification.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String sent;
        synchronized (PhoneAuthProvider.sentCodes) {
            sent = PhoneAuthProvider.codesByVerification.get(credential.verificationId);
        }
        if (sent == null || !sent.equals(credential.smsCode))
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The code is invalid"));
        return Tasks.forResult((AuthResult) new AuthResult() {
        });
    }
}
