package ir.bridatix.android.telesport.MasterPOJO;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

/**
 * Request body for registerSubscriber. It adds nothing to RequestBaseM.
 */
public class DeviceSM extends RequestBaseM {

}
