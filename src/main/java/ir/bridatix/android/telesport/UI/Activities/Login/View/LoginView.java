/*
 * Phone-login activity that takes a mobile number, asks LoginPresenter for a code, and then shows
 * an OtpDialog, where the code is typed or filled in from SMS. It is the LoginViewContract that
 * the presenter and the dialog call back into, and each request round ends in a toast,
 * showOtpDialog or navigateToMain. On start it asks for the SMS read and receive permissions, and
 * it offers to ask again from a dialog if they are refused. The mobile field gets a leading 0
 * added as the user types, and the keyboard hides at eleven characters.
 */
package ir.bridatix.android.telesport.UI.Activities.Login.View;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ir.peldetra.MessageDialog.DialogBuilder;
import ir.peldetra.MessageDialog.PositiveListener;
import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Login.presenter.LoginPresenter;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.base.BaseActivity;
import ir.bridatix.android.telesport.databinding.LoginBinding;
import ir.bridatix.android.telesport.session.DebugMode;

public class LoginView extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, PositiveListener, LoginViewContract {

    private LoginBinding binding;
    private LoginPresenter presenter;
    private OtpDialog otpDialog;
    /**
     * The order counts: requestSmsPermissions checks indexes 0 and 1, and
     * onRequestPermissionsResult expects its results in the same two slots.
     */
    private String[] smsPermissions = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both SMS permissions must be granted. If either is denied, a dialog appears whose
        // positive button calls requestSmsPermissions.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // When both are granted, the only action is logging the request code.
            Log.i("Req Code", "" + requestCode);
        } else {
            new DialogBuilder(context, 1)
                    .setTitle(getString(R.string.permissionDeniedTitle))
                    .setPositiveText(getString(R.string.tryAgain))
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveListener(this)
                    .build();
        }
    }

    /**
     * A toast here means a request round has ended. Both buttons get the call that undoes the
     * startLoading made when the request started.
     */
    @Override
    public void showLongToast(String message) {
        super.showLongToast(message);
        binding.loginBtn.stopLoading();
        if (otpDialog != null)
            otpDialog.stopLoading();

    }

    @Override
    public void showShortToast(String message) {
        super.showShortToast(message);
        binding.loginBtn.stopLoading();
        if (otpDialog != null)
            otpDialog.stopLoading();

    }

    /**
     * Runtime permissions exist only from API 23, so older devices skip this. It asks only when at
     * least one of the two is missing, and it uses request code 2.
     */
    public void requestSmsPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (ActivityCompat.checkSelfPermission(context, smsPermissions[0]) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(context, smsPermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, smsPermissions, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showOtpDialog() {
        // Reaching here means the code request succeeded, so the login button's spinner is
        // stopped.
        binding.loginBtn.stopLoading();
        // A dialog that is still showing is reused as is. A new OtpDialog shows itself from its
        // constructor.
        if (otpDialog == null) {
            otpDialog = new OtpDialog(context, this);
        } else if (!otpDialog.isShowing()) {
            // the closed dialog's SMS receiver goes with it
            otpDialog.close();
            otpDialog = new OtpDialog(context, this);
        }
    }

    @Override
    public void submitCode(String code) {
        presenter.verifyCode(code);
    }

    @Override
    public void navigateToMain() {
        // close also unregisters the dialog's SMS receiver. NEW_TASK plus CLEAR_TASK starts
        // MainActivity in a fresh task, so Back does not return to this screen.
        otpDialog.close();
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void clickLoginButton() {
        // Used by the dialog's retry link; it goes through onClick, so the number is validated
        // again and a new code is requested.
        binding.loginBtn.performClick();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Non-empty input without a leading 0 gets one prepended, so "9" becomes "09", and the
        // cursor moves to the end. Because this branch is tested first, the length-11 branch only
        // sees input that already starts with 0.
        if (binding.mobileEdt.getInput().trim().length() >= 1 && !binding.mobileEdt.getInput().startsWith("0")) {
            binding.mobileEdt.setInput("0" + binding.mobileEdt.getInput());
            binding.mobileEdt.getEditText().setSelection(binding.mobileEdt.getInput().length());
        } else if (binding.mobileEdt.getInput().trim().length() == 11) {
            DebugMode.hideKeyboard(this);
        } else if (binding.mobileEdt.getInput().trim().length() > 0) {
            // Empty input matches no branch, so any error already shown stays until something is
            // typed.
            binding.mobileEdt.clearError();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
        // The keyboard's Go action behaves like tapping the login button, and returning true
        // consumes the event.
        if (actionID == EditorInfo.IME_ACTION_GO) {
            binding.loginBtn.performClick();
            return true;
        }
        return false;
    }


    @Override
    public void onPositiveClick(int code) {
        // Called from the permission-denied dialog's positive button.
        requestSmsPermissions();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                DebugMode.hideKeyboard(this);
                // The button is passed along so the presenter can start its spinner once the
                // number is valid and the device is online.
                presenter.login(binding.loginBtn, binding.mobileEdt);

                break;
        }
    }


    @Override
    public void init() {
        super.init();
        setupToolbar(0, R.color.primaryColor, null);
        presenter = new LoginPresenter(context, this);
        // Runs on every init, but the system prompt appears only while a permission is missing.
        requestSmsPermissions();
    }

    @Override
    public void onInit() {
        binding.loginBtn.setOnClickListener(this);
        binding.mobileEdt.getEditText().addTextChangedListener(this);
        binding.mobileEdt.getEditText().setOnEditorActionListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


}
