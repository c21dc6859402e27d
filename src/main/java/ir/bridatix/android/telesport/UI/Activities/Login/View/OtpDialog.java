/*
 * Dialog where the verification code is entered. It shows itself from its constructor. onCreate
 * inflates the layout and sizes the window to 90% of AppConfig.screenWidth. It also registers a
 * receiver for the app's SMS code broadcast, which fills the code field, and starts a two-minute
 * countdown that ends by showing a retry link. Retry clicks the login button again through
 * LoginViewContract and restarts the countdown. Confirm sends a four-character code to submitCode.
 * close undoes the registration and dismisses the dialog.
 */
package ir.bridatix.android.telesport.UI.Activities.Login.View;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.databinding.OtpBinding;
import ir.bridatix.android.telesport.session.AppConfig;

import java.util.concurrent.TimeUnit;

class OtpDialog extends Dialog implements TextWatcher, View.OnClickListener {

    private OtpBinding binding;
    /**
     * Fills the code field from the "code" extra. It is registered in onCreate and unregistered in
     * close, so it listens only while the dialog is alive.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding.codeEdt.setInput(intent.getStringExtra("code"));
        }
    };
    private Context context;
    private LoginViewContract listener;

    OtpDialog(Context context, LoginViewContract listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // show triggers onCreate on first display, so binding and the receiver exist by the time
        // the constructor returns.
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_code_otp, null, true);
        setContentView(binding.getRoot());
        setCancelable(true);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For example, a screenWidth of 1080 gives a window 972 px wide, with height fitting
            // the content.
            getWindow().setLayout((int) (AppConfig.screenWidth * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        }


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SmsReceiver");
        // Registered on the context passed in, which is the same one close unregisters from.
        context.registerReceiver(smsReceiver, intentFilter);
        startCountdown();
        binding.codeEdt.getEditText().addTextChangedListener(this);
        binding.tryAgainTv.setOnClickListener(this);
        binding.confirmBtn.setOnClickListener(this);


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any typed character clears an error left by an incomplete code.
        if (binding.codeEdt.getInput().trim().length() > 0) {
            binding.codeEdt.clearError();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tryAgainTv:
                listener.clickLoginButton();
                // Hides the retry link again for another two minutes after a new code is
                // requested.
                startCountdown();
                break;

            case R.id.confirmACBtn:
                // The length is checked on the untrimmed input, so it must be exactly four
                // characters; a shorter entry shows an error in the field instead.
                if (binding.codeEdt.getInput().length() == 4) {
                    binding.confirmBtn.startLoading();
                    listener.submitCode(binding.codeEdt.getInput());
                } else {
                    binding.codeEdt.setError("لطفا کد را کامل وارد نمایید");
                }
                break;

        }

    }

    private void startCountdown() {
        binding.tryAgainTv.setVisibility(View.INVISIBLE);
        // Runs for 120000 ms and ticks every 1000 ms.
        new CountDownTimer(1000 * 120, 1000) {

            @SuppressLint("DefaultLocale")
            public void onTick(long miliseconds) {
                // For example, 95000 ms gives minutes 1 and seconds 95 - 60 = 35, shown as "1 :
                // 35". Seconds are not zero-padded, so 65000 ms shows "1 : 5".
                binding.countDownTv.setText(String.format("%d : %d", TimeUnit.MILLISECONDS.toMinutes(miliseconds),
                        TimeUnit.MILLISECONDS.toSeconds(miliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(miliseconds))));
            }

            public void onFinish() {
                // When the time runs out, the retry link appears and the label is reset to the
                // countDown string.
                binding.tryAgainTv.setVisibility(View.VISIBLE);
                binding.countDownTv.setText(context.getString(R.string.countDown));
            }
        }.start();
    }

    /**
     * Undoes the startLoading made when confirm was tapped.
     */
    void stopLoading() {
        binding.confirmBtn.stopLoading();
    }

    /**
     * Call this once per dialog, since unregistering a receiver that is no longer registered
     * throws IllegalArgumentException. LoginView replaces the dialog after closing it.
     */
    public void close() {
        stopLoading();
        context.unregisterReceiver(smsReceiver);
        this.dismiss();
    }


}
