/*
 * Base activity that inflates its layout through data binding, attaches a view model and prepares
 * a progress dialog. Subclasses supply the layout id, binding variable id, a name and the view
 * model factory. onCreate forces portrait when the portrait_only resource is set and the activity
 * is not in multi-window mode. onResume sends the user to the splash screen when no view model can
 * be made. Permission results are routed to Permiso, which is given this activity on each resume.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.greysonparrelli.permiso.Permiso;
import com.velrobex.japancalendar.R;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;

import dr.ActivityViewModel;

import gs.f_2;

import xm.ActivityTracker;

public abstract class BaseActivityWithoutIab<T extends ViewDataBinding, V extends ActivityViewModel> extends AppCompatActivity {

    public Context context;
    public T binding;
    public V viewModel;

    public ProgressDialog progressDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(f_2.c.a(newBase));
    }

    @Override
    public boolean isFinishing() {
        // Also reports true once the activity is destroyed (API 17+, where isDestroyed exists), so
        // onRequestPermissionsResult skips Permiso for a dead activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return true;
            }
        }

        return super.isFinishing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If Android 7.0 and up and is Multi Window Mode
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode())) {
            // Do nothing
            // Continue to execute below setups
        } else {
            // If fixed to portrait mode
            if (getResources().getBoolean(R.bool.portrait_only)) {
                // If activity is not fixed to a portrait orientation
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                        && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                    // Force portrait mode
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        // Obtain Data Binding variable
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        // Obtain View Model
        viewModel = viewModel == null ? createViewModel() : viewModel;

        // Set binding variable
        binding.setVariable(getBindingVariable(), viewModel);

        // Applies the view model to the layout immediately instead of waiting for the next frame.
        binding.executePendingBindings();

        // Must be set before the dialog below is built, since the dialog uses it.
        context = this;

        // Initialize Alert Dialog (without showing it)
        progressDialog = new ProgressDialog(context);
        // The dialog is only configured here; onDestroy dismisses it if it is showing, so it does
        // not outlive the window.
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.please_wait));
    }

    @Override
    public void onDestroy() {
        // Hide loading dialog (if any)
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        ActivityTracker.onPause(this);
        super.onPause();
    }

    public abstract
    @LayoutRes
    int getLayoutId();

    /**
     * Id of the layout variable that receives the view model in onCreate.
     */
    public abstract int getBindingVariable();

    /**
     * Compared case-insensitively with "SplashActivity" in onResume to exempt the splash screen
     * from the redirect.
     */
    public abstract String getActivityName();

    /**
     * Called in onCreate when no view model is set yet, and again in onResume, where only a null
     * result matters.
     */
    public abstract V createViewModel();

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Permiso only hears about the result while isFinishing is false, which also covers a
        // destroyed activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // if destroy so Permiso Desync
        if (!isFinishing())
            Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Go back to the splash screen when no view model can be created
        if (!getActivityName().equalsIgnoreCase("SplashActivity")) {
            if (createViewModel() == null) {
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
                // Returning skips registering this finishing activity with Permiso.
                return;
            }
        }

        Permiso.getInstance().setActivity(this);
    }

}
