/*
 * Payload for a support request: the caller's contact fields plus device, locale, network and
 * app-version details captured when the object is built. SupportModel serializes it with Gson, so
 * every field ends up in the request body, including the package-private device fields.
 */
package ir.bridatix.android.telesport.UI.Fragments.Support.Model.POJO;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ir.bridatix.android.telesport.Api.ModelServer.RequestBaseM;
import ir.bridatix.android.telesport.Utils.NetworkUtils;

import java.util.Locale;

public class SupportMS extends RequestBaseM {

    /**
     * Field initializers run before the constructor body, so these values describe the device at
     * the moment the form is submitted.
     */
    String locale = Locale.getDefault().getLanguage();
    String brand = Build.BRAND;
    String device = Build.DEVICE;
    String model = Build.MODEL;
    String product = Build.PRODUCT;
    String sDKVersion = String.valueOf(Build.VERSION.SDK_INT);
    String release = Build.VERSION.RELEASE;
    String incrementalVersion = Build.VERSION.INCREMENTAL;
    String networkType = NetworkUtils.getInstance().getNetworkType();

    private String name;
    private String phoneNumber;
    private String email;
    private String recommend;
    private String versionCode;
    private String versionName;

    public SupportMS(Context context, String aName, String aPhoneNumber, String aEmail, String aRecommend) {
        this.name = aName;
        this.phoneNumber = aPhoneNumber;
        this.email = aEmail;
        this.recommend = aRecommend;

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // versionCode is stored as text. If getPackageInfo throws, neither version field is
            // assigned and both stay null.
            versionCode = String.valueOf(pInfo != null ? pInfo.versionCode : 0);
            versionName = pInfo != null ? pInfo.versionName : null;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
