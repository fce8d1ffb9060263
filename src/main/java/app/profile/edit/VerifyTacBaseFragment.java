/*
 * Verifies a phone number by SMS code and signs in with the resulting credential. The callback
 * stores the verification id and resend token when a code is sent, or signs in directly when
 * verification completes without typed input. The enter button builds a credential from the typed
 * code and stored id, and the resend button repeats the request with the token. The shared isReady
 * flag keeps a second sign-in or a resend from starting while a sign-in is in flight, and success
 * navigates back with a verified flag.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.BaseFragment;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import app.util.StringUtils;

import java.util.concurrent.TimeUnit;

public class VerifyTacBaseFragment extends BaseFragment {

    String phoneCode;
    String phoneNumber;
    String fullPhoneNumber;
    private String verificationId;
    /**
     * Kept from automatic verification so the enter button can still sign in with it when no
     * verification id has been received.
     */
    private PhoneAuthCredential credential;

    FirebaseAuth auth;

    AppCompatEditText tacInput;
    CustomFontTextView resendButton;
    CustomFontTextView enterButton;
    int whiteColor;
    String enterHint;
    ProgressBar progressBar2;
    RelativeLayout blockageLayout;

    /**
     * Set in onCodeSent and passed to resend requests; stays null until a code has been sent.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;

    PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // Callbacks can arrive after the subclass has cleared the view fields in
            // onDestroyView, so each callback that touches views returns early once the view is
            // gone.
            if (getView() == null) {
                return;
            }

            credential = phoneAuthCredential;
            // setText also fires TacTextWatcher, which may click enter and start a sign-in first;
            // the isReady check then makes the call below return, so only one sign-in runs.
            tacInput.setText(phoneAuthCredential.getSmsCode());
            enterButton.setEnabled(true);

            signInWithCredential(phoneAuthCredential);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            if (getView() == null) {
                return;
            }

            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                showMessageDialog(getString(R.string.__t_auth_v2_tac_expire));
            } else if (e instanceof FirebaseTooManyRequestsException) {
                showMessageDialog(getString(R.string.__t_auth_v2_tac_exceed_limits));
            } else {
                showMessageDialog(e.getLocalizedMessage());
            }
            resendButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCodeSent(String s,
                               PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            verificationId = s;
            resendToken = forceResendingToken;
        }

        @Override
        public void onCodeAutoRetrievalTimeOut(String s) {
            if (getView() == null) {
                return;
            }

            super.onCodeAutoRetrievalTimeOut(s);
            showMessageDialog(getString(R.string.__t_auth_v2_tac_expire));
            resendButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The button label is cleared so only its spinner shows, and enterHint restores it when
     * loading ends.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            enterButton.setText("");
            progressBar2.setVisibility(View.VISIBLE);
            blockageLayout.setVisibility(View.VISIBLE);
        } else {
            enterButton.setText(enterHint);
            progressBar2.setVisibility(View.GONE);
            blockageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_profile_v2_verify_tac));
    }

    void onButtonClick(final View view) {
        switch (view.getId()) {
            case R.id.text_view_enter_tac:
                // A verification id means a code was sent, so the typed code is used. Without one,
                // a stored auto-verified credential is used. With neither, the click does nothing.
                if (verificationId != null) {
                    String tac = tacInput.getText().toString();
                    boolean isValid = true;

                    if (StringUtils.isEmpty(tac)) {
                        isValid = false;
                        showMessageDialog(getString(R.string.__t_auth_v2_tac_empty));
                    }

                    if (!isValid) {
                        return;
                    }

                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, tac);
                    signInWithCredential(credential);
                } else if (credential != null) {
                    signInWithCredential(credential);
                }

                break;
            case R.id.text_view_resend_tac:
                // !isReady stops a resend while a sign-in is running. The 60-second value is the
                // auto-retrieval timeout after which onCodeAutoRetrievalTimeOut fires.
                if (getActivity() != null && !isReady) {
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(
                            fullPhoneNumber,
                            60,
                            TimeUnit.SECONDS,
                            getActivity(),
                            verificationCallback,
                            resendToken);

                    // The sent message appears as soon as the request is made, before any
                    // callback. The resend button stays hidden until a failed sign-in, a failed
                    // request or a timeout shows it again.
                    showMessageDialog(getString(R.string.__t_auth_v2_tac_sent));
                    resendButton.setVisibility(View.GONE);
                }

                break;
        }
    }

    private void signInWithCredential(PhoneAuthCredential credential) {
        if (getActivity() == null) {
            return;
        }

        // isReady is set before the asynchronous call and cleared in every completion branch, so
        // clicks that arrive during sign-in are ignored.
        if (!isReady) {
            isReady = true;
            setLoading(true);
            hideKeyboard();
            tacInput.setEnabled(false);

            auth.signInWithCredential(credential)
                    .addOnCompleteListener(
                            getActivity(),
                            new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(Task<AuthResult> task) {
                                    // Skips all view work when the view is gone, but still clears
                                    // isReady so that a later attempt can run.
                                    if (getView() == null) {
                                        isReady = false;
                                        return;
                                    }

                                    if (task.isSuccessful()) {
                                        hideKeyboard();
                                        setLoading(false);
                                        isReady = false;

                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("ARG_VERIFIED_SUCCESS", true);
                                        navigateBack(bundle);
                                    } else {
                                        // On failure the input is emptied and unlocked, and enter
                                        // stays disabled until the watcher sees six characters
                                        // again.
                                        setLoading(false);
                                        showMessageDialog(getString(R.string.__t_auth_v2_tac_invalid));
                                        tacInput.setEnabled(true);
                                        tacInput.setText("");
                                        enterButton.setEnabled(false);
                                        resendButton.setVisibility(View.VISIBLE);
                                        isReady = false;
                                    }
                                }
                            });
        }
    }
}
