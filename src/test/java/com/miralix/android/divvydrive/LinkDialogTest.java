/*
 * Drives the link dialog tagged "KlasorLinklePaylasDialog" and checks both what it shows and what
 * lands in the "linkler" array of server.state. Creating a link brings up an options AlertDialog:
 * its positive button shows the link as a QR code, and its negative button shares it to another
 * app. The tests cover a plain link, the extra settings with their validation, fields hidden by
 * institution flags, and editing an existing link from the links page, including a failed update.
 */
package com.miralix.android.divvydrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.miralix.android.divvydrive.Application.DASMainKurumBilgileri;
import com.miralix.android.divvydrive.Application.DivvyDriveApp;
import com.miralix.android.divvydrive.Application.KullaniciBilgileri;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LinkDialogTest extends StandInServerTest {
    /**
     * The root view of the currently open link dialog, which the text helper and every
     * findViewById in the tests read from.
     */
    private View dialog;

    /**
     * Every test starts with row 0 checked, so btnLink opens the dialog for "Projeler", whose
     * folder id the first test reads as "101".
     */
    @Before
    public void checkTheFirstItem() throws Exception {
        ListView list = startOnFilesPage();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /**
     * Idling the main looper commits the fragment transaction the click started; without it,
     * findFragmentByTag would find nothing and requireView would throw.
     */
    private View openDialog(int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KlasorLinklePaylasDialog")).requireView();
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The live server array, read fresh on each call. It holds one link at the start, so one
     * successful creation brings it to two.
     */
    private JsonArray links() {
        return server.state.getAsJsonArray("linkler");
    }

    /**
     * Confirming the date only posts the time picker, so the looper must idle before the latest
     * dialog is the TimePickerDialog. The month is 0-based, as in Calendar.
     */
    private void pickDate(int year, int month, int day, int hour, int minute) {
        dialog.findViewById(R.id.selectDate).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(year, month, day);
        datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(hour, minute);
        timePicker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for both the server array to reach linkCount and the options dialog to appear, then
     * checks the success toast.
     */
    private AlertDialog createAndWaitForOptions(int linkCount) throws Exception {
        dialog.findViewById(R.id.create_link_tv).performClick();
        waitUntil(() -> links().size() == linkCount && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(activity.getString(R.string.your_sharing_link_is_created), ShadowToast.getTextOfLatestToast());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void createsAPlainLinkAndShowsItAsAQrCode() throws Exception {
        // No extra settings are touched here, so the saved link keeps the default expiry
        // "2100-01-01T00:00:00".
        dialog = openDialog(R.id.btnLink);
        assertEquals("Projeler", text(R.id.paylasilandosyaadi));
        createAndWaitForOptions(2).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject link = links().get(1).getAsJsonObject();
        assertEquals("101", link.getAsJsonObject("klasor").get("id").getAsString());
        assertEquals("2100-01-01T00:00:00", link.get("indirebilmeSuresi").getAsString());

        // The QR image is read back pixel by pixel, binarized, and decoded with ZXing. Its text
        // must equal the link the server stored.
        Bitmap qr = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link.get("link").getAsString(), new QRCodeReader().decode(image).getText());
    }

    @Test
    public void extraSettingsAreCheckedThenSentAndSharedToAnotherApp() throws Exception {
        dialog = openDialog(R.id.btnLink);
        ((SwitchButton) dialog.findViewById(R.id.ek_ayarlar)).toggle(false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ek_ayarlar_content).getVisibility());
        // With extra settings on but no date, creation stops at should_enter_download_time and
        // nothing is sent.
        dialog.findViewById(R.id.create_link_tv).performClick();
        assertEquals(activity.getString(R.string.should_enter_download_time), ShadowToast.getTextOfLatestToast());
        // A past date is rejected as a titled warning, so the toast text is the title "Uyarı", a
        // newline, and download_time_not_true.
        pickDate(2020, 0, 1, 10, 0);
        dialog.findViewById(R.id.create_link_tv).performClick();
        assertEquals("Uyarı\n" + activity.getString(R.string.download_time_not_true), ShadowToast.getTextOfLatestToast());
        // Month 4 is May, so the field reads "20.05.2031 14:30".
        pickDate(2031, 4, 20, 14, 30);
        assertEquals("20.05.2031 14:30", text(R.id.selectDate));
        EditText ip = dialog.findViewById(R.id.etIP);
        // The last octet, 999, is above 255, so the IP is refused with a toast and the server
        // still holds a single link.
        ip.setText("203.0.113.999");
        dialog.findViewById(R.id.create_link_tv).performClick();
        assertEquals("Uygun olmayan IP Adresi girdiniz.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, links().size());

        ip.setText("203.0.113.7");
        ((EditText) dialog.findViewById(R.id.sfrpw)).setText("gizli");
        ((EditText) dialog.findViewById(R.id.indirebilmesayisi)).setText("3");
        ((SwitchButton) dialog.findViewById(R.id.alt_klasor_paylasilsinMi)).toggle(false);
        // Digits are appended one at a time so that MaskWatcher reformats after each, ending at
        // the "(532) 123 45 67" mask.
        EditText phone = dialog.findViewById(R.id.etTelefon);
        for (char digit : "5321234567".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        assertEquals("(532) 123 45 67", phone.getText().toString());
        // Registers two ACTION_SEND text/plain handlers, one from this app's own package and one
        // from another package. The assertions below show that the chooser targets only the other
        // package and offers no initial intents.
        ResolveInfo other = new ResolveInfo();
        ResolveInfo itself = new ResolveInfo();
        for (ResolveInfo target : new ResolveInfo[]{itself, other}) {
            target.activityInfo = new ActivityInfo();
            target.activityInfo.applicationInfo = new ApplicationInfo();
            target.activityInfo.packageName = target == other ? "com.example.mesaj" : activity.getPackageName();
            target.activityInfo.name = "Paylas";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        }
        // The negative button of the options dialog starts the share instead of showing a QR code.
        createAndWaitForOptions(2).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        JsonObject link = links().get(1).getAsJsonObject();
        // The picked date is stored as "2031-05-20T14:30:00", the masked phone is stored as bare
        // digits, and the switch turned on arrives as true.
        assertEquals("2031-05-20T14:30:00", link.get("indirebilmeSuresi").getAsString());
        assertEquals("gizli", link.get("sifre").getAsString());
        assertEquals("3", link.get("indirmeSayisi").getAsString());
        assertTrue(link.get("altKlasorlerdePaylastirilsinMi").getAsBoolean());
        // The phone entry comes first with ekGuvenlikTur 0, and the IP comes second with type 1.
        // The IP entry's linklerRef equals the new link's linkId.
        JsonArray security = link.getAsJsonArray("linklerEkGuvenlik");
        assertEquals("5321234567", security.get(0).getAsJsonObject().get("deger").getAsString());
        assertEquals(0, security.get(0).getAsJsonObject().get("ekGuvenlikTur").getAsInt());
        assertEquals("203.0.113.7", security.get(1).getAsJsonObject().get("deger").getAsString());
        assertEquals(1, security.get(1).getAsJsonObject().get("ekGuvenlikTur").getAsInt());
        assertEquals(link.get("linkId"), security.get(1).getAsJsonObject().get("linklerRef"));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mesaj", share.getPackage());
        assertNull(chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text names the folder and writes the date with a Turkish month name. The link
        // comes last, so anything appended after it breaks this check.
        assertTrue(text, text.contains("klasörü") && text.contains("20 Mayıs 2031 14:30") && text.endsWith(link.get("link").getAsString()));
    }

    @Test
    public void phoneAndIpAreHiddenWhenTheInstitutionTurnsThemOff() {
        // An institution with both flags false must hide the phone, SMS, and IP fields of the
        // dialog.
        DivvyDriveApp.kullaniciBilgileri = new KullaniciBilgileri(new DASMainKurumBilgileri(false, false));
        dialog = openDialog(R.id.btnLink);
        for (int id : new int[]{R.id.etTelefon, R.id.smsDogrulama, R.id.etIP, R.id.txtIP}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
    }

    @Test
    public void editsALinkFromTheLinksPage() throws Exception {
        activity.findViewById(R.id.btnLinkler).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The links page places a fragment in R.id.container whose root view is the list. Its
        // adapter arrives only after a service call, so the test waits for it.
        ListView links = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        waitUntil(() -> links.getAdapter() != null);
        // Each entry is the folder name and the expiry in "dd.MM.yyyy HH:mm", separated by a
        // newline.
        assertEquals("Sözleşmeler\n15.06.2030 17:30", links.getAdapter().getItem(0));
        // Kept so that a later reload shows up as a different adapter object.
        Object firstListing = links.getAdapter();

        // Clicking an existing link opens the same dialog in edit mode: the create button reads
        // update_application and the stored values are filled in.
        links.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KlasorLinklePaylasDialog")).requireView();
        assertEquals(activity.getString(R.string.update_application), text(R.id.create_link_tv));
        assertEquals("15.06.2030 17:30", text(R.id.selectDate));
        assertEquals("(532) 123 45 67", text(R.id.etTelefon));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.Bloke_relative).getVisibility());
        assertTrue(((SwitchButton) dialog.findViewById(R.id.Aktif)).isChecked());
        assertTrue(((SwitchButton) dialog.findViewById(R.id.alt_klasor_paylasilsinMi)).isChecked());
        SwitchButton blocked = dialog.findViewById(R.id.Bloke);
        assertFalse(blocked.isChecked());
        // Only the block switch changes, so the update should send back the unchanged count, date,
        // and phone together with blokeEdildiMi true.
        blocked.toggle(false);
        assertEquals("5", text(R.id.indirebilmesayisi));
        dialog.findViewById(R.id.create_link_tv).performClick();

        JsonObject link = server.state.getAsJsonArray("linkler").get(0).getAsJsonObject();
        // Waits until the server marks the link blocked and the list has been rebuilt. After that
        // the dialog has closed and its fragment is gone.
        waitUntil(() -> link.get("blokeEdildiMi").getAsBoolean() && links.getAdapter() != firstListing);
        assertEquals("5", link.get("indirmeSayisi").getAsString());
        assertEquals("2030-06-15T17:30:00", link.get("indirebilmeSuresi").getAsString());
        assertEquals("5321234567", link.getAsJsonArray("linklerEkGuvenlik").get(0).getAsJsonObject().get("deger").getAsString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("KlasorLinklePaylasDialog"));

        links.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KlasorLinklePaylasDialog")).requireView();
        // Removing the stored link before saving makes the update fail.
        links().remove(0);
        dialog.findViewById(R.id.create_link_tv).performClick();
        // The error toast is share_link_error_message with "Dosyayı" replaced by "Klasörü", since
        // a folder is shared. On failure the dialog stays added until cancel_link_tv closes it.
        String failed = activity.getString(R.string.share_link_error_message).replace("Dosyayı", "Klasörü");
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("KlasorLinklePaylasDialog").isAdded());
        dialog.findViewById(R.id.cancel_link_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("KlasorLinklePaylasDialog"));
    }
}
