package com.miralix.android.divvydrive;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the app opens on the files page, listing the server's items.
 */
public class MainActivityTest extends StandInServerTest {
    @Test
    public void opensOnTheFilesPageWithTheServersItems() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.klasorList);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Projeler", list.getAdapter().getItem(0));
    }
}
