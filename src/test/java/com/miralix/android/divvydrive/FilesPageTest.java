/*
 * Robolectric tests of the files page. Each test starts on the page through startOnFilesPage and
 * works its list and buttons as a user would. It then checks the latest toast or dialog and the
 * JSON held in server.state, and uses waitUntil for results that arrive after a service call.
 */
package com.miralix.android.divvydrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.miralix.android.divvydrive.Dosyalar_Sayfasi.Fragment_Folders;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FilesPageTest extends StandInServerTest {
    private ListView list;

    @Before
    public void openFilesPage() throws Exception {
        list = startOnFilesPage();
    }

    /**
     * Clicks the view the adapter builds for that row, the way a tap would, which checks the item
     * for the page's buttons.
     */
    private void check(int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Opens the question dialog behind the button and presses its positive button. The dialog is
     * returned so the test can see whether it stayed open.
     */
    private AlertDialog clickAndConfirm(int button) {
        activity.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /**
     * Searches the serialized "ogeler" array for the id in quotes, so any string value equal to
     * that id counts as a match.
     */
    private boolean listed(String id) {
        return server.state.getAsJsonArray("ogeler").toString().contains("\"" + id + "\"");
    }

    @Test
    public void deletesTheCheckedItemsToTheTrashOrForGood() throws Exception {
        // With nothing checked, confirming only shows select_das_user and leaves the dialog open.
        AlertDialog unchecked = clickAndConfirm(R.id.btnSil);
        assertEquals(activity.getString(R.string.select_das_user), ShadowToast.getTextOfLatestToast());
        assertTrue(unchecked.isShowing());
        unchecked.dismiss();

        check(0);
        check(2);
        // Rows 0 and 2 are checked. Three rows remain afterwards, so the list held five,
        // "Sözleşmeler" moves up from row 1, and "cop" receives the two removed items.
        assertFalse(clickAndConfirm(R.id.btnSil).isShowing());
        waitUntil(() -> "2 öğe silindi.".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 3);
        assertEquals("Sözleşmeler", list.getAdapter().getItem(0));
        assertEquals(2, server.state.getAsJsonArray("cop").size());

        check(0);
        // The permanent delete removes "102" outright and leaves "cop" at two items, so nothing
        // goes to the trash this way.
        clickAndConfirm(R.id.btnKaliciSil);
        waitUntil(() -> "1 öğe silindi.".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 2);
        assertFalse(listed("102"));
        assertEquals(2, server.state.getAsJsonArray("cop").size());
    }

    @Test
    public void cancelStopsTheBulkDeleteAndClosesItsDialog() throws Exception {
        check(0);
        check(1);
        Dialog progress;
        // The server answers nothing while the test holds its state, so the delete waits at its first item.
        synchronized (server.state) {
            clickAndConfirm(R.id.btnSil);
            // This is read while the lock is held, so the progress dialog is still the latest
            // dialog. The second child of its layout's first view is pressed as the cancel
            // control.
            progress = ShadowDialog.getLatestDialog();
            ViewGroup content = progress.findViewById(android.R.id.content);
            ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        }
        // Cancelling sets the static flag and closes the progress dialog before the server has
        // answered.
        assertTrue(Fragment_Folders.is_canceled);
        assertFalse(progress.isShowing());
        // Once the lock is released, the item already in flight finishes, yet "102", the second
        // checked row, stays listed.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("öğe silindi."));
        assertTrue(listed("102"));
    }

    @Test
    public void dateFieldPickerWritesTheDay() {
        EditText tarih = activity.findViewById(R.id.etTarih);
        tarih.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are 0-based, so 2 means March and the field shows "05.03.2027". Idling the main
        // looper runs the work the click posted.
        picker.updateDate(2027, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05.03.2027", tarih.getText().toString());
    }

    @Test
    public void historyOfTheCheckedItem() throws Exception {
        activity.findViewById(R.id.btnGecmis).performClick();
        assertEquals(activity.getString(R.string.select_das_user), ShadowToast.getTextOfLatestToast());

        check(0);
        activity.findViewById(R.id.btnGecmis).performClick();
        // The history arrives from a service call before its AlertDialog opens, so the test waits
        // for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String[] labels = {"Ekleme", "Yükleme isteğinden eklendi", "Ad değişikliği", "Link paylaşımı"};
        assertEquals(labels.length, rows.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.islemTipi)).getText().toString());
            // Of the four rows, only index 2, the name change, shows its detay line.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.detay).getVisibility());
        }
        View row = rows.getAdapter().getView(2, null, rows);
        assertEquals("Eski adı: Proje", ((TextView) row.findViewById(R.id.detay)).getText().toString());
        assertEquals("192.0.2.10", ((TextView) row.findViewById(R.id.ipAdresi)).getText().toString());
    }
}
