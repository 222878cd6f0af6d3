package com.miralix.android.divvydrive;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;

/**
 * The start: the app opens on the files page, listing the server's items.
 */
public class MainActivityTest extends StandInServerTest {
    @Test
    public void opensOnTheFilesPageWithTheServersItems() throws Exception {
        ListView list = startOnFilesPage();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Projeler", list.getAdapter().getItem(0));
    }
}
