/*
 * Rebuilds an oo0 from a safe-parcel object. Fields are read in whatever order they appear, up to
 * the end position from validateObjectHeader. Ids 2 to 6 fill the five locals, and any other id is
 * skipped by its stored length. A missing field keeps its default (null, 0 or false), and a
 * repeated one keeps its last value. The five values go to the constructor in field-id order.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads an oo0 back: field ids 2 to 6 in oo0's field order; other ids are skipped.
 */
public final class po0 implements Parcelable.Creator<oo0> {
    @Override
    public final oo0 createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;
        int version = 0;
        int subVersion = 0;
        boolean primary = false;
        boolean extra = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    subVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    primary = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    extra = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails the read when the last field did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new oo0(label, version, subVersion, primary, extra);
    }

    @Override
    public final oo0[] newArray(int size) {
        return new oo0[size];
    }
}
