package co;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velrobex.japancalendar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner-account picker of the calendar settings: lists the distinct owner accounts of the
 * device's calendars and hands the picked one to the listener.
 */
public final class a_2 extends DialogFragment {
    public static final a_3 Companion = new a_3();

    /** Null after the dialog is recreated: the pick is then dropped. */
    public b_2 listener;

    /** Receives the picked owner account. */
    public interface b_2 {
        void a(Context context, String ownerAccount);
    }

    public static final class a_3 {
        /** Shows the picker on {@code manager}. */
        public final void a(FragmentManager manager, b_2 listener) {
            a_2 dialog = new a_2();
            dialog.listener = listener;
            dialog.show(manager, "owner_account_picker");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        List<String> accounts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars.OWNER_ACCOUNT}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String account = cursor.getString(0);
                    if (account != null && !accounts.contains(account)) {
                        accounts.add(account);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        String[] items = accounts.toArray(new String[0]);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.pref_calendar_personal_events)
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        listener.a(context.getApplicationContext(), items[which]);
                    }
                })
                .create();
    }
}
