/*
 * Request body for the home call; it adds nothing to RequestBaseM and is sent as JSON.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.Model.POJO;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;

public class HomeContentMS extends RequestBaseM {

}
