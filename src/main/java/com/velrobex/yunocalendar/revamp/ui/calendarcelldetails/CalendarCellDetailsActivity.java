/*
 * Shows details for one calendar cell. The cell arrives as a JSON string in the "calendarCellData"
 * intent extra, is parsed with Gson into a CalendarCellItem, and is handed to a
 * CalendarCellDetailsFragment placed in the activity's root content view. Before that, portrait is
 * forced when the portrait_only resource is set and the activity is not in multi-window mode.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.velrobex.japancalendar.R;

import celldetails.CalendarCellDetailsFragment;

import com.velrobex.calendar2u.data.model.CalendarCellItem;

public class CalendarCellDetailsActivity extends Hilt_CalendarCellDetailsActivity {

    public static final int defaultValue = 0;
    public CalendarCellItem cellData;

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

        // With no extras at all, cellData stays null and the fragment is still created with null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String cellDataStr = bundle.getString("calendarCellData");
            // A missing or empty string shows an error toast and closes the activity before any
            // fragment is added.
            if (TextUtils.isEmpty(cellDataStr)) {
                Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                finish();
                return ;
            }
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw here, and nothing in this method catches it.
            cellData = gson.fromJson(cellDataStr, CalendarCellItem.class);
        }

        Fragment cellDetailsFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);

        // On recreation, for example after rotation, the framework restores the earlier fragment
        // into android.R.id.content. Adding a fragment only when none is found keeps a second copy
        // from being stacked on top.
        if (cellDetailsFragment == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, CalendarCellDetailsFragment.Companion.create(cellData)).commit();
        }

    }

}
