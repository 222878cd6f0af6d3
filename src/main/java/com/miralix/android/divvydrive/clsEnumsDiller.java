package com.miralix.android.divvydrive;

/**
 * The language that the services answer in.
 */
public enum clsEnumsDiller {
    TR
}
