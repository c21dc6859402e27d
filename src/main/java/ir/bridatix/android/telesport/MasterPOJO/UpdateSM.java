package ir.bridatix.android.telesport.MasterPOJO;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

/**
 * Request body for the update check. It adds nothing to RequestBaseM.
 */
public class UpdateSM extends RequestBaseM {

}
