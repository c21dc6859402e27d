/*
 * Builds and shows a dialog without a title, with two buttons that open network settings screens.
 * Builder collects the cancelable flag and a background drawable, and show() passes them to the
 * private constructor, which shows the dialog at once. onCreate then inflates the layout, applies
 * the settings and makes the dialog its own click listener. A press starts the matching settings
 * screen through the dialog's context and dismisses the dialog.
 */
package ir.peldetra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;

/**
 * The network dialog: tells that there is no connection and offers the Wi-Fi and mobile data
 * settings. Instances come only from Builder.show(), which shows the dialog at once.
 */
public class DialogBuilder extends AppCompatDialog implements View.OnClickListener {

    private final Context context;
    private final boolean cancelable;
    private final int drawable;

    private DialogBuilder(Context context, Builder builder) {
        super(context);
        this.context = context;
        this.cancelable = builder.cancelable;
        this.drawable = builder.drawable;
        // show() runs inside the constructor, so every field that onCreate reads must be assigned
        // before this line.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // view_network must hold the two buttons wifiBtn and mobileDataBtn.
        setContentView(ResourceIds.LayoutRes.view_network);
        setCancelable(cancelable);
        View wifiBtn = findViewById(ResourceIds.IdRes.wifiBtn);
        View mobileDataBtn = findViewById(ResourceIds.IdRes.mobileDataBtn);
        assert wifiBtn != null;
        assert mobileDataBtn != null;
        // Both buttons wear the builder's drawable.
        wifiBtn.setBackgroundResource(drawable);
        mobileDataBtn.setBackgroundResource(drawable);
        wifiBtn.setOnClickListener(this);
        mobileDataBtn.setOnClickListener(this);
    }

    /**
     * Opens the settings screen of the pressed button, then closes the dialog.
     */
    @Override
    public void onClick(View v) {
        // Any view other than wifiBtn, which here means mobileDataBtn, opens the data roaming
        // settings screen.
        if (v.getId() == ResourceIds.IdRes.wifiBtn)
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        else
            context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        // The dialog closes after either press, so it does not wait on top of the settings screen.
        dismiss();
    }

    public static class Builder {

        private final Context context;
        /**
         * Unless setCancelable(false) is called, back and outside taps close the dialog.
         */
        private boolean cancelable = true;
        /**
         * Stays 0 until setDrawable is called, and is then passed as it is to both buttons.
         */
        private int drawable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * A drawable resource id for the buttons' background.
         */
        public Builder setDrawable(int drawable) {
            this.drawable = drawable;
            return this;
        }

        /**
         * Each call creates and shows a new dialog.
         */
        public DialogBuilder show() {
            // A builder can be reused: each call shows another dialog with the same settings.
            return new DialogBuilder(context, this);
        }
    }
}
