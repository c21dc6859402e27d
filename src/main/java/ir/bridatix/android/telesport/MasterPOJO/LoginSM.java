/*
 * Request body in which phone is always set; code is set only by the two-argument constructor and
 * stays null with the one-argument form.
 */
package ir.bridatix.android.telesport.MasterPOJO;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

/**
 * Request body for the two OTP calls: the phone alone asks for a code, the phone with the code
 * verifies it.
 */
public class LoginSM extends RequestBaseM {

    private String phone;
    private String code;

    public LoginSM(String phone) {
        this.phone = phone;
    }

    public LoginSM(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
