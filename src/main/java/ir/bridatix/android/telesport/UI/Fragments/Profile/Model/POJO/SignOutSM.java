/*
 * Sign-out request body whose TokenID is read from the stored email and whose OsType is fixed,
 * both at construction, so it must be built while the session exists.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.Model.POJO;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;
import ir.bridatix.android.telesport.session.Preferences;

public class SignOutSM extends RequestBaseM {
    private String TokenID;
    private String OsType;

    public SignOutSM() {
        TokenID = Preferences.getInstance().getEmail();
        OsType = "android";
    }
}
