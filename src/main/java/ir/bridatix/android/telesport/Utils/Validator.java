/*
 * Validates user input from CustomEditText fields and maps purchase state to a display code. Each
 * validating method reads the field's text and checks it. When a check fails, it calls setError
 * with a localized message from AppController's resources. It then returns whether the input
 * passed. validateMobile stops at the first failed check, while validateForm runs every check so
 * all bad fields are marked at once.
 */
package ir.bridatix.android.telesport.Utils;

import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {
    /**
     * True when the text is non-empty, at least 11 characters long, and its first four characters
     * contain "091", "91", "099" or "99". For example, "09123456789" gives "0912", which contains
     * "091". The length test runs first, so substring is never reached on short input.
     */
    private static boolean isMobilePrefix(String input) {
        return !input.equals("") && input.length() >= 11 && (input.substring(0, 4).contains("091") || input.substring(0, 4).contains("91") || input.substring(0, 4).contains("099") || input.substring(0, 4).contains("99"));
    }

    private static boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean validateMobile(CustomEditText editText) {
        String input = editText.getInput().trim();
        if (input.isEmpty()) {
            editText.setError(AppController.getInstance().getString(R.string.enterMobileError));
            return false;
        } else if (input.length() != 11) {
            editText.setError(AppController.getInstance().getString(R.string.invalidMobileNumber));
            return false;
        } else if (!isMobilePrefix(input)) {
            editText.setError(AppController.getInstance().getString(R.string.invalidMobileError));
            return false;
        }
        return true;
    }

    /**
     * Returns 1 when the price is "0", whatever the status; otherwise 0 when status is true and 2
     * when it is false. ContentAdapter shows its coin icon only for 2. priceAndType must be
     * non-null.
     */
    public static int resolveStatus(boolean status, String priceAndType) {
        if (priceAndType.equals("0")) {
            return 1;
        } else if (status) {
            return 0;
        } else {
            return 2;
        }
    }

    public static boolean validateForm(CustomEditText emailCet, CustomEditText mobileCet, CustomEditText descCet, CustomEditText fullNameCet) {
        boolean validate = true;

        if (fullNameCet.getInput().trim().isEmpty()) {
            fullNameCet.setError(AppController.getInstance().getString(R.string.enterFullNameError));
            validate = false;
        }

        if (emailCet.getInput().trim().isEmpty()) {
            emailCet.setError(AppController.getInstance().getString(R.string.enterEmailError));
            validate = false;
        } else if (!emailCet.getInput().trim().isEmpty() & !isValidEmail(emailCet.getInput())) {
            emailCet.setError(AppController.getInstance().getString(R.string.invalidEmailError));
            validate = false;
        }


        if (!mobileCet.getInput().trim().isEmpty() & !isMobilePrefix(mobileCet.getInput())) {
            mobileCet.setError(AppController.getInstance().getString(R.string.invalidMobileError));
            validate = false;
        }

        if (descCet.getInput().trim().isEmpty()) {
            descCet.setError(AppController.getInstance().getString(R.string.enterDescError));
            validate = false;
        }

        return validate;
    }
}
