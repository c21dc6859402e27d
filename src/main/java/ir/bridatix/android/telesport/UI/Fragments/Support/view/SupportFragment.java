/*
 * Support contact form: it inflates the layout, wires the confirm button and per-field text
 * watchers, and on confirm validates the four inputs before passing a new SupportMS to
 * SupportPresenter. The presenter is created in initViews before onInitViews registers the click
 * listener, so submit never runs without it. The watchers clear a field's error once it has
 * non-blank text and shape the mobile number as it is typed.
 */
package ir.bridatix.android.telesport.UI.Fragments.Support.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Fragments.Support.Model.POJO.SupportMS;
import ir.bridatix.android.telesport.UI.Fragments.Support.presenter.SupportPresenter;
import ir.bridatix.android.telesport.Utils.Validator;
import ir.bridatix.android.telesport.base.BaseFragment;
import ir.bridatix.android.telesport.databinding.ContactFormBinding;
import ir.bridatix.android.telesport.session.DebugMode;

public class SupportFragment extends BaseFragment implements SupportView {

    ContactFormBinding binding;

    SupportPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_support, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the keyboard is hidden before validation may show errors.
        super.onClick(v);
        DebugMode.hideKeyboard(hostView);

        // Nothing is sent unless Validator accepts all four fields. The SupportMS arguments follow
        // the constructor order (name, mobile, email, description), which differs from the
        // validation order.
        if (Validator.validateForm(binding.emailEdt, binding.mobileEdt, binding.descEdt, binding.fullNameEdt))
            presenter.submit(new SupportMS(context, binding.fullNameEdt.getInput(), binding.mobileEdt.getInput(), binding.emailEdt.getInput(), binding.descEdt.getInput()));
    }

    @Override
    public void initViews() {
        super.initViews();
        presenter = new SupportPresenter(getContext(), this);
        setHeader(2, getString(R.string.support));
        onInitViews();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        confirmButton.setOnClickListener(this);

        addTextWatcher(binding.emailEdt.getEditText());
        addTextWatcher(binding.mobileEdt.getEditText());
        addTextWatcher(binding.fullNameEdt.getEditText());
        addTextWatcher(binding.descEdt.getEditText());
    }

    /**
     * One shared watcher body is attached to each field, and afterTextChanged compares the watched
     * EditText by reference to decide which field's rule applies.
     */
    public void addTextWatcher(final AppCompatEditText appCompatEditText) {
        appCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (appCompatEditText == binding.fullNameEdt.getEditText()) {
                    if (binding.fullNameEdt.getInput().trim().length() > 0)
                        binding.fullNameEdt.clearError();
                } else if (appCompatEditText == binding.mobileEdt.getEditText()) {
                    // Mobile rules: a first character other than 0 gets a 0 prepended; for
                    // example, typing 9 gives 09 with the cursor moved to the end. Because
                    // setInput fires this watcher again, the re-entry sees length 2 and just
                    // clears the error. At 11 trimmed characters while the field is focused, focus
                    // moves on to the description instead of the error being cleared.
                    if (binding.mobileEdt.getInput().length() == 1) {
                        // the number has to begin with a leading 0
                        if (!binding.mobileEdt.getInput().startsWith("0")) {
                            binding.mobileEdt.setInput("0" + binding.mobileEdt.getInput());
                            binding.mobileEdt.getEditText().setSelection(binding.mobileEdt.getInput().length());
                        }

                    } else if (binding.mobileEdt.getInput().trim().length() == 11 && binding.mobileEdt.hasFocus())
                        binding.descEdt.requestFocus();
                    else if (binding.mobileEdt.getInput().trim().length() > 0)
                        binding.mobileEdt.clearError();

                } else if (appCompatEditText == binding.descEdt.getEditText()) {
                    if (binding.descEdt.getInput().trim().length() > 0)
                        binding.descEdt.clearError();
                } else if (appCompatEditText == binding.emailEdt.getEditText()) {
                    if (binding.emailEdt.getInput().trim().length() > 0)
                        binding.emailEdt.clearError();
                }
            }
        });
    }
}
