package com.miralix.android.divvydrive;

/**
 * A folder or file of the user's drive, as the content service lists it.
 */
public class File_Folder {
    private String id;
    private String adi;

    public String getId() {
        return id;
    }

    public String getAdi() {
        return adi;
    }
}
