package ir.bridatix.android.telesport.FireBase.POJO;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

/**
 * Request body for ManageGCM/Delivery. It adds nothing to RequestBaseM.
 */
public class DeliverySM extends RequestBaseM {

}
