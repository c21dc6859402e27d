/*
 * Adds to BaseView the one callback the service presenter uses to hand over a parsed service list
 * for display.
 */
package ir.bridatix.android.telesport.UI.Activities.Service.View;

import ir.bridatix.android.telesport.MasterPOJO.ServiceM;
import ir.bridatix.android.telesport.base.BaseView;

import java.util.ArrayList;

public interface ServiceViewInterface extends BaseView {
 public void showServices(final ArrayList<ServiceM> serviceMS);
}
