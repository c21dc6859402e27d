/*
 * Parsed reply with two strings: Gson reads deviceGUID under its own name, and fills sendNumber
 * from the JSON key send_number.
 */
package ir.bridatix.android.telesport.MasterPOJO;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of registerSubscriber: the device GUID and the SMS number.
 */
public class GUIDM {

    private String deviceGUID;
    @SerializedName("send_number")
    private String sendNumber;

    public String getDeviceGUID() {
        return deviceGUID;
    }

    public String getSendNumber() {
        return sendNumber;
    }
}
