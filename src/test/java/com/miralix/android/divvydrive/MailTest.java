/*
 * Drives the mail folders screen of the running app against the test server. Each test opens the
 * screen from the files page's mail button, picks an account from the dialog, and then checks the
 * folder list, the empty message or the screens opened from it. pickAccount does the opening and
 * returns the folders screen's view only once its loading indicator is gone, so later checks see
 * the server's answer. The folder and mail screens are reached through static fields, which
 * start() clears before the app starts.
 */
package com.miralix.android.divvydrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.miralix.android.divvydrive.DivvyMail.ui.MailFragment;
import com.miralix.android.divvydrive.DivvyMail.ui.MailKlasorleriFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MailTest extends StandInServerTest {
    @Before
    public void start() throws Exception {
        // The static instances outlive a test within the same process, so they are cleared first
        // to keep one test's screens from reaching the next.
        MailKlasorleriFragment.instance = null;
        MailFragment.instance = null;
        startOnFilesPage();
    }

    private View pickAccount(int position) throws Exception {
        activity.findViewById(R.id.btnMail).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView accounts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking the row at position picks that account; idling the looper lets the folders
        // screen be added before its view is asked for.
        accounts.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        View root = MailKlasorleriFragment.getInstance().requireView();
        // The folders come from the server on another thread, so waitUntil keeps idling until the
        // loading indicator is hidden.
        waitUntil(() -> root.findViewById(R.id.waiting).getVisibility() == View.GONE);
        return root;
    }

    @Test
    public void listsTheAccountsFoldersSortedAndOpensThem() throws Exception {
        View root = pickAccount(0);
        RecyclerView folders = root.findViewById(R.id.mailklasorList);
        String[] names = {"Gelen Kutusu", "Projeler", "2026", "Gönderilmiş", "Taslaklar", "Çöp Kutusu", "İstenmeyen", "Arşiv", "Tüm Postalar"};
        // Nesting depth of each expected row: Projeler sits under Gelen Kutusu, and 2026 under
        // Projeler.
        int[] levels = {0, 1, 2, 0, 0, 0, 0, 0, 0};
        assertEquals(names.length, folders.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            TextView row = (TextView) folders.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], row.getText().toString());
            // Each row's start padding is the first row's padding times its depth plus one; the
            // first row is at depth 0, so 2026 at depth 2 has three times that padding.
            assertEquals(row.getPaddingStart(), ((TextView) folders.findViewHolderForAdapterPosition(0).itemView).getPaddingStart() * (levels[i] + 1));
        }

        // Row 3 is Gönderilmiş; the mail screen is expected to get its full name Sent and the
        // account id 1, and to show the folder's display name.
        folders.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sent", MailFragment.klasorTamAdi);
        assertEquals("1", MailFragment.mailHesapID);
        assertEquals("Gönderilmiş", ((TextView) MailFragment.getInstance().requireView()).getText().toString());
        MailFragment.getInstance().dismiss();

        root.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The compose screen is expected as the third fragment held by the activity's manager,
        // showing the chosen account's address as sender.
        TextView newMail = (TextView) activity.getSupportFragmentManager().getFragments().get(2).requireView();
        assertEquals("Kimden: ayse.yilmaz@ornek.com.tr", newMail.getText().toString());

        root.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MailKlasorleriFragment.getInstance().isAdded());
    }

    @Test
    public void foldersArrivingAfterTheScreenClosedAreDropped() throws Exception {
        activity.findViewById(R.id.btnMail).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        View closed;
        // The server answers only while holding this lock, so the folder request waits until the
        // screen has been opened and closed, and its answer comes to a screen that is gone.
        synchronized (server.state) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            closed = MailKlasorleriFragment.getInstance().requireView();
            closed.findViewById(R.id.back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Opening the screen again and waiting for its folders gives the held answer time to be
        // delivered.
        pickAccount(0);
        // The closed screen's list must still have no adapter, so the late folders were not put
        // into it.
        assertNull(((RecyclerView) closed.findViewById(R.id.mailklasorList)).getAdapter());
    }

    @Test
    public void emptyMessageOnlyForAnAccountWithoutFolders() throws Exception {
        // Account 2 is given a single folder, so the screen must show the list and not the empty
        // message.
        server.state.getAsJsonObject("mailKlasorleri").add("2", JsonParser.parseString("[{\"klasorAdi\": \"Gelen Kutusu\", \"klasorTamAdi\": \"INBOX\", \"mailOrtakDosyaTipi\": \"4\"}]"));
        View root = pickAccount(1);
        assertEquals(View.GONE, root.findViewById(R.id.klasorBos).getVisibility());
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.mailklasorList)).getAdapter().getItemCount());
        root.findViewById(R.id.back).performClick();

        // Without the key the server answers [], which must show the empty message and hide the
        // list.
        server.state.getAsJsonObject("mailKlasorleri").remove("2");
        root = pickAccount(1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.klasorBos).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mailklasorList).getVisibility());
    }
}
