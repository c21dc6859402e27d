/*
 * Base for activities that provides a progress dialog, toasts and a toolbar setup. context points
 * at the activity itself; it is set in onCreate and again in onResume, and every helper uses it.
 * setupToolbar looks up views by id, so it must run after the subclass has set its layout. init
 * simply calls onInit, which subclasses may override.
 */
package ir.bridatix.android.telesport.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ir.peldetra.DialogBuilder;
import ir.bridatix.android.telesport.R;
import ir.ui.toast.ToastMessage;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseView
{
    public AppCompatImageButton backButton;
    public TextView titleView;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initContext();
    }

    @Override
    protected void onResume()
    {
        context = this;
        super.onResume();
    }

    @Override
    public void showProgress()
    {
        new DialogBuilder.Builder(context)
                .setCancelable(true)
                .setDrawable(R.drawable.shape_accent)
                .show();
    }

    @Override
    public void showShortToast(String message)
    {
        new ToastMessage(context, message, 0);
    }

    @Override
    public void showLongToast(String message)
    {
        new ToastMessage(context, message, 2);
    }

    private void initContext()
    {
        context = this;
    }

    @Override
    public void onClick(View view)
    {

    }

    /**
     * mode 1 wires the back button to finish(), while any other mode leaves the button untouched.
     * A null title keeps the current text. color is a color resource id, applied to the status bar
     * only on Lollipop and later. There, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
     * setStatusBarColor to take effect.
     */
    public void setupToolbar(int mode, int color, String screenTitle)
    {
        if (screenTitle != null){
            titleView = (TextView) findViewById(R.id.titleTv);
            titleView.setText(screenTitle);
        }
        if (mode == 1){
            backButton = (AppCompatImageButton) findViewById(R.id.backImgBtn);
            backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    finish();
                }
            });
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(context, color));
        }
    }

    public void init(){
        onInit();
    }

    public void onInit(){

    }
}
