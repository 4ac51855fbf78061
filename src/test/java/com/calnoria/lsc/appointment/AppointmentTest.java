package com.calnoria.lsc.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoria.lsc.ApiStub;
import com.calnoria.lsc.R;
import com.calnoria.lsc.connection.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * The view must be a TextView; its text is returned as a String.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicks a field that opens an AlertDialog list and picks the item at the given index in the
     * newest such dialog.
     */
    private static void pick(BookingAppointmentActivity activity, int field, int item) {
        activity.findViewById(field).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Takes the next started intent from Robolectric's queue and checks that it targets the
     * expected screen before returning it.
     */
    private static Intent next(android.app.Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Fills and submits the booking form, then returns the list screen the booking leads to. It
     * first submits with only etField1 chosen, to check that an empty doctor field is refused.
     * Month 0 in updateDate is January, so day 20 later appears as "2027-01-20".
     */
    private static AppointmentListActivity book(Intent intent, int doctor, int day, String remarks) throws Exception {
        BookingAppointmentActivity activity = Robolectric.buildActivity(BookingAppointmentActivity.class, intent).setup().get();
        EditText doctorField = (EditText) activity.findViewById(R.id.etField2);
        // The wait runs the main looper until the doctor field has a click listener, so any
        // answers the screen asked for on start can arrive before the pick.
        ApiStub.await(doctorField::hasOnClickListeners);
        pick(activity, R.id.etField1, 0);
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("Required Field !", doctorField.getError());

        pick(activity, R.id.etField2, doctor);
        activity.findViewById(R.id.etField3).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 0, day);
        // Pressing the positive button is what fires the date-set listener; updateDate on its own
        // only moves the picker.
        date.onClick(date, Dialog.BUTTON_POSITIVE);
        activity.findViewById(R.id.etField4).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9 and 5 later appear as the zero-padded "09:05".
        time.updateTime(9, 5);
        time.onClick(time, Dialog.BUTTON_POSITIVE);
        ((EditText) activity.findViewById(R.id.etField5)).setText("Check-up");
        ((EditText) activity.findViewById(R.id.etField6)).setText(remarks);
        activity.findViewById(R.id.btnRegister).performClick();

        ApiStub.await(() -> "Booked successfully!".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // After the success dialog is confirmed, the screen is expected to finish and start
        // AppointmentListActivity, which is why the test waits for isFinishing before reading the
        // intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiStub.await(activity::isFinishing);
        return Robolectric.buildActivity(AppointmentListActivity.class,
                next(activity, AppointmentListActivity.class)).setup().get();
    }

    @Test
    public void booksAppointmentsAndShowsThem() throws Exception {
        ApiStub.restart();
        // Client details go into SessionManager before any screen starts, because the appointment
        // screens run here without the login flow.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clientDetails("7", "Mira Okafor", "3");
        AppointmentListActivity empty = Robolectric.setupActivity(AppointmentListActivity.class);
        // An empty list is shown as the message view with the list hidden.
        ApiStub.await(() -> empty.tvMsg.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.list.getVisibility());

        empty.findViewById(R.id.fab).performClick();
        AppointmentListActivity first = book(next(empty, BookingAppointmentActivity.class), 0, 15, "Fasting");
        first.findViewById(R.id.fab).performClick();
        // The second booking starts from the list the first booking opened, with doctor index 1
        // and day 20; the list it returns to must hold both bookings.
        AppointmentListActivity list = book(next(first, BookingAppointmentActivity.class), 1, 20, "Bring reports");
        ApiStub.await(() -> list.list.getAdapter() != null);
        ListView rows = list.list;
        assertEquals(2, rows.getAdapter().getCount());
        // Row index 1 is the second booking, so it must show doctor index 1's entry, its remarks
        // and 2027-01-20 09:05.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Dr. Omar Reyes, Example Medical Centre", text(row.findViewById(R.id.text)));
        assertEquals("Bring reports", text(row.findViewById(R.id.text1)));
        assertEquals("2027-01-20 09:05", text(row.findViewById(R.id.text2)));

        row.performClick();
        // The intent goes through a Parcel before the details screen is built, so the screen gets
        // only the extras that survive marshalling, as it would when Android delivers an intent.
        Parcel parcel = Parcel.obtain();
        next(list, AppointmentDetails.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AppointmentDetails details = Robolectric.buildActivity(AppointmentDetails.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        int[] fields = {R.id.tvAppointInfo1, R.id.tvAppointInfo2, R.id.tvAppointInfo3, R.id.tvAppointInfo4, R.id.tvAppointInfo5};
        String[] shown = {"Example Medical Centre", "Dr. Omar Reyes", "2027-01-20 09:05", "Check-up", "Bring reports"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], text(details.findViewById(fields[i])));
            // Every detail field must be disabled, which makes the details screen read-only.
            assertFalse(details.findViewById(fields[i]).isEnabled());
        }
    }
}
