/*
 * Request body that stamps the stored device GUID when constructed; Gson serializes the private
 * fields, with isGuest defaulting to false.
 */
package ir.bridatix.android.telesport.Api.ModelServer;

import ir.bridatix.android.telesport.session.Preferences;

public class RequestBaseM {
     /*
        Pojo class for request bodies like ManageGCM/GetUserGCMMessages
        that need to send the device GUID

        */

     public RequestBaseM() {
          this.deviceGUID = Preferences.getInstance().getDeviceGuid();
     }

     private String deviceGUID;
     private boolean isGuest = false;
}
