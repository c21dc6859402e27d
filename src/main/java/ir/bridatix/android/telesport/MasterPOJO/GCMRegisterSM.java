/*
 * Carries a push token, with OsType always set to "android". The constructor is the only place
 * that assigns either field.
 */
package ir.bridatix.android.telesport.MasterPOJO;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

/**
 * Request body for ManageGCM/Register, with the same fields as SignOutSM.
 */
public class GCMRegisterSM extends RequestBaseM {
    private String TokenID;
    private String OsType;

    public GCMRegisterSM(String tokenID) {
        TokenID = tokenID;
        OsType = "android";
    }
}
