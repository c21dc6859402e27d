/*
 * The three server requests the splash presenter can make: update check, device GUID fetch and GCM
 * registration. Each takes the SplashContract that will receive its result.
 */
package ir.bridatix.android.telesport.UI.Activities.Splash.Model;

import ir.bridatix.android.telesport.MasterPOJO.DeviceSM;
import ir.bridatix.android.telesport.MasterPOJO.UpdateSM;
import ir.bridatix.android.telesport.UI.Activities.Splash.presenter.SplashContract;

interface SplashModelInterface {
    public void checkUpdate(UpdateSM update, SplashContract presenter);

    public void getGUID(DeviceSM deviceSM, SplashContract presenter);

    public void registerGCM(SplashContract presenter);
}
