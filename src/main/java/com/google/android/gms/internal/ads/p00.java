/*
 * Rebuilds an o00 from a safe-parcel object. validateObjectHeader gives the end position, then
 * each field header is read in turn: the string under id 15 is kept and every other field is
 * skipped by its stored length. ensureAtEnd then checks that reading stopped at that end. With no
 * field 15 the string stays null, and if the field occurs twice the later one wins.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads an o00 back: its string under field id 15; other ids are skipped.
 */
public final class p00 implements Parcelable.Creator<o00> {
    @Override
    public final o00 createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 15) {
                value = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new o00(value);
    }

    @Override
    public final o00[] newArray(int size) {
        return new o00[size];
    }
}
