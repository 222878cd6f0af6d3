/*
 * Checks, without the app running, the date helpers that count days left and convert between the
 * date forms the services use. It also checks that a failed or unreadable service answer becomes
 * an empty result rather than an error.
 */
package com.miralix.android.divvydrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.miralix.android.divvydrive.Utils.ConvertTypes;
import com.miralix.android.divvydrive.Utils.DateStringFormat;
import com.miralix.android.divvydrive.Utils.Functions;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date and answer rules that the pages rest on.
 */
public class RulesTest {
    @Test
    public void daysLeftAreNegativeOnceTheDateHasPassed() {
        DateStringFormat days = new DateStringFormat();
        long hour = 60 * 60 * 1000;
        // An hour past counts as -1, not 0, and 50 hours ahead, two days and two hours, counts as
        // 2; both the dotted and the dashed date forms are read.
        assertEquals(-1, days.DateBetweenNow(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(System.currentTimeMillis() - hour))));
        assertEquals(2, days.DateBetweenNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 50 * hour))));
        // Empty or unreadable text gives 0 instead of an error.
        assertEquals(0, days.DateBetweenNow(""));
        assertEquals(0, days.DateBetweenNow("yarın"));
    }

    @Test
    public void datesAreConvertedBetweenTheFormsThatTheServicesUse() throws ParseException {
        // dateTurkish reads only the dotted form with seconds, giving the day without its leading
        // zero and the Turkish month name; other forms throw.
        assertEquals("5 Mart 2027 14:30", CommonFeaturesController.dateTurkish("05.03.2027 14:30:00"));
        assertThrows(ParseException.class, () -> CommonFeaturesController.dateTurkish("2027-03-05"));
        assertEquals("05.03.2027 14:30", CommonFeaturesController.createDateFormat("2027-03-05T14:30:00", "dd.MM.yyyy HH:mm"));
        // createDateFormat reads the service's T form and answers an empty string for anything
        // else.
        assertEquals("", CommonFeaturesController.createDateFormat("05.03.2027", "dd.MM.yyyy HH:mm"));
        assertEquals("2100-01-01 00:00:00", Functions.stringDateConverter("01.01.2100 00:00:00"));
    }

    @Test
    public void anUnreachableOrUnreadableServiceGivesEmptyLists() {
        // Nothing is expected to listen on port 1, so the call fails and answers an empty string
        // rather than throwing; both parsers turn that and an HTML page into empty lists.
        String answer = WebRequest.getInstance().makeWebServiceCall("http://localhost:1/api/KlasorIcerigiGetir", "");
        assertEquals("", answer);
        assertTrue(ConvertTypes.getInstance().ParseJsonKlasorIcerigi(answer).isEmpty());
        assertTrue(ConvertTypes.getInstance().ParseJsonMailKlasorBilgileri("<html>hata</html>").isEmpty());
    }
}
