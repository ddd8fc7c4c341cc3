/*
 * Parcelable wrapper around one string, created through CREATOR and written as a SafeParcel object
 * whose only field has id 15.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class o00 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<o00> CREATOR = new p00();
    public final String a;

    o00(String value) {
        this.a = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a header and finishObjectHeader fills in the size from that
        // start position, so each field write must sit between them.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 15, this.a, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
