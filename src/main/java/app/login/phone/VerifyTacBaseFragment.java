/*
 * Runs phone verification by SMS code with Firebase Auth and then a backend login.
 * verificationCallbacks receive Firebase's code-sent, auto-verified, failed and timeout events.
 * onClick turns a typed code or an auto-verified credential into signInWithCredential, or requests
 * a resend. After a successful Firebase sign-in, presenter.verifyLogin runs; onLoginVerified and
 * onError are this fragment's contract callbacks, registered with the presenter by init. isReady
 * is set when a sign-in starts and cleared on each failure, and every path checks it.
 */
package app.login.phone;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.BaseFragment;
import app.login.contract.LoginRequestContract;
import app.login.request.VerifyLoginRequest;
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

import app.network.ErrorResponse;
import app.util.StringUtils;
import app.api.request.BaseActivity;
import app.data.BankNamesResponse;
import com.zalbevan.modules.auth.response.VerifyLoginResponse;

import java.util.concurrent.TimeUnit;

public class VerifyTacBaseFragment extends BaseFragment<LoginRequestContract> implements LoginRequestContract {

    /**
     * setLoading(false) restores the enter button's text from this label.
     */
    public String enterTacLabel;

    public int backgroundColor;

    public AppCompatEditText tacInput;
    public CustomFontTextView resendTacButton;
    public CustomFontTextView enterTacButton;
    public ProgressBar buttonProgressBar;
    public RelativeLayout blockageLayout;

    /**
     * Built as "+" plus phoneCode plus phoneNumber when the views are bound, and reused for
     * resends.
     */
    public String fullPhoneNumber;
    public String phoneCode;
    public String phoneNumber;
    public FirebaseAuth firebaseAuth;
    /**
     * Set by onCodeSent; while it is null, the enter-code click falls back to pendingCredential.
     */
    public String verificationId;
    public PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Credential from automatic verification, kept so a later enter-code click can sign in with it
     * when no verificationId exists.
     */
    public PhoneAuthCredential pendingCredential;
    /**
     * Each callback that touches views returns early if the view is gone. onCodeSent touches no
     * views, so it stores the id and token even then.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            if (getView() == null) {
                return;
            }
            // pendingCredential is set before setText because the text watcher may click the enter
            // button during setText, and that click can already use it. The direct sign-in below
            // then finds isReady set and returns.
            pendingCredential = credential;
            tacInput.setText(credential.getSmsCode());
            enterTacButton.setEnabled(true);
            signInWithCredential(credential);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            if (getView() == null) {
                return;
            }
            // Invalid credentials and too many requests each get their own message; any other
            // error shows Firebase's localized message. Resend is offered in every case.
            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                showMessageDialog(getString(R.string.__t_auth_v2_tac_expire));
            } else if (e instanceof FirebaseTooManyRequestsException) {
                showMessageDialog(getString(R.string.__t_auth_v2_tac_exceed_limits));
            } else {
                showMessageDialog(e.getLocalizedMessage());
            }
            resendTacButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            VerifyTacBaseFragment.this.verificationId = verificationId;
            resendToken = token;
        }

        @Override
        public void onCodeAutoRetrievalTimeOut(String verificationId) {
            if (getView() == null) {
                return;
            }
            super.onCodeAutoRetrievalTimeOut(verificationId);
            showMessageDialog(getString(R.string.__t_auth_v2_tac_expire));
            resendTacButton.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void init() {
        super.init();
        // presenter must already exist here; VerifyTacFragment creates it before it calls init.
        presenter.listener = this;
    }

    /**
     * The backend knows the user now: the login token and user are kept and the main screen opens.
     */
    @Override
    public void onLoginVerified(VerifyLoginResponse response) {
        presenter.setLoginToken(response.getLoginToken());
        presenter.setUserInfo(response.getUserInfo());
        // Bank names are wrapped in a BankNamesResponse for the preference store. The main screen
        // opens only when the host activity is a BaseActivity.
        presenter.preferenceStore.put("KEY_BANK_NAMES", new BankNamesResponse(response.getBankNames()));
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).goToMain();
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
    }

    @Override
    public void handleBack() {
        // Back is ignored while a sign-in is in flight, that is, while isReady is true.
        if (!isReady) {
            navigateBack(null);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_enter_tac: {
                // A sent code takes priority, and the typed code is paired with verificationId.
                // Without a sent code, an auto-verified credential is used; with neither, the
                // click does nothing.
                if (verificationId != null) {
                    String tac = tacInput.getText().toString();
                    boolean isValid = true;
                    if (StringUtils.isEmpty(tac)) {
                        isValid = false;
                        showMessageDialog(getString(R.string.__t_auth_v2_tac_empty));
                    }
                    if (isValid) {
                        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, tac);
                        signInWithCredential(credential);
                    }
                } else if (pendingCredential != null) {
                    signInWithCredential(pendingCredential);
                }
                break;
            }
            case R.id.text_view_resend_tac: {
                // A resend is refused during a sign-in. The resend token asks Firebase to send a
                // new SMS for the same number, again with a 60-second timeout.
                if (getActivity() != null && !isReady) {
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(fullPhoneNumber,
                        60,
                        TimeUnit.SECONDS,
                        getActivity(),
                        verificationCallbacks,
                        resendToken);
                    showMessageDialog(getString(R.string.__t_auth_v2_tac_sent));
                    // The resend button stays hidden until a failure or a timeout shows it again.
                    resendTacButton.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    public final void setLoading(boolean isLoading) {
        // Loading clears the button text and shows buttonProgressBar and blockageLayout; the other
        // branch reverses all three.
        if (isLoading) {
            enterTacButton.setText("");
            buttonProgressBar.setVisibility(View.VISIBLE);
            blockageLayout.setVisibility(View.VISIBLE);
        } else {
            enterTacButton.setText(enterTacLabel);
            buttonProgressBar.setVisibility(View.GONE);
            blockageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        // Resets the screen for a new attempt: the input is re-enabled and cleared, the enter
        // button stays disabled until six characters are typed again, and isReady is cleared.
        setLoading(false);
        showMessageDialog(error.message);
        tacInput.setEnabled(true);
        tacInput.setText("");
        enterTacButton.setEnabled(false);
        isReady = false;
    }

    /**
     * Does nothing without an activity or while isReady is set, so only one sign-in runs at a
     * time. After Firebase succeeds, isReady stays true and the screen keeps loading until the
     * backend answers; only onError or a Firebase failure clears it.
     */
    public final void signInWithCredential(PhoneAuthCredential credential) {
        if (getActivity() == null) return;
        if (!isReady) {
            isReady = true;
            setLoading(true);
            hideKeyboard();
            tacInput.setEnabled(false);
            firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // If the view was destroyed in the meantime, only the flag is cleared,
                        // since the views are gone.
                        if (getView() == null) {
                            isReady = false;
                            return;
                        }
                        if (task.isSuccessful()) {
                            hideKeyboard();

                            // A new refresh token from the presenter is preferred; the stored one
                            // is the fallback.
                            String newRefreshToken = presenter.getNewRefreshToken();
                            presenter.verifyLogin(new VerifyLoginRequest(
                                    "USRTP0010",
                                    phoneCode,
                                    phoneNumber,
                                    null,
                                    null,
                                    newRefreshToken != null ? newRefreshToken : presenter.getRefreshToken(),
                                    null,
                                    null
                            ));

                        } else {
                            // A failed Firebase sign-in clears the input and offers a resend.
                            setLoading(false);
                            showMessageDialog(getString(R.string.__t_auth_v2_tac_invalid));
                            tacInput.setEnabled(true);
                            tacInput.setText("");
                            enterTacButton.setEnabled(false);
                            resendTacButton.setVisibility(View.VISIBLE);
                            isReady = false;
                        }
                    }
                });
        }
    }
}
