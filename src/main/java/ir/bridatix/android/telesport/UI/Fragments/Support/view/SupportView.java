/*
 * Marker view interface for the support screen; it adds nothing beyond BaseView.
 */
package ir.bridatix.android.telesport.UI.Fragments.Support.view;

import ir.bridatix.android.telesport.base.BaseView;

public interface SupportView extends BaseView {
}
