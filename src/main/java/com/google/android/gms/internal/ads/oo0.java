/*
 * Carries a version label and its numeric parts as a parcelable. The constructors chain down to
 * the package-private one that sets all five public fields. writeToParcel writes those fields as
 * SafeParcel fields 2 to 6.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class oo0 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<oo0> CREATOR = new po0();
    public String a;
    public int b;
    public int c;
    public boolean d;
    public boolean e;

    public oo0(int version, int subVersion, boolean primary, boolean alternate) {
        this(214106000, subVersion, true, false, false);
    }

    // Builds the version tag "afma-sdk-a-v<version>.<subVersion>.<0|1>".
    public oo0(int version, int subVersion, boolean primary, boolean alternate, boolean extra) {
        // For example, version 21, subVersion 4 and primary true give "afma-sdk-a-v21.4.0", and
        // primary false ends the label in ".1".
        this("afma-sdk-a-v" + version + "." + subVersion + "." + (primary ? "0" : "1"), version, subVersion, primary, false);
    }

    oo0(String label, int version, int subVersion, boolean primary, boolean extra) {
        this.a = label;
        this.b = version;
        this.c = subVersion;
        this.d = primary;
        this.e = extra;
    }

    /**
     * Goes through the five-argument constructor, so the label is built from the same fixed number
     * twice and ends in ".0" because primary is true.
     */
    public static oo0 c() {
        return new oo0(12451000, 12451000, true, false, false);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field ids 2 to 6 are what a reader of this parcel looks for, so changing one breaks
        // reading of existing data.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.a, false);
        SafeParcelWriter.writeInt(parcel, 3, this.b);
        SafeParcelWriter.writeInt(parcel, 4, this.c);
        SafeParcelWriter.writeBoolean(parcel, 5, this.d);
        SafeParcelWriter.writeBoolean(parcel, 6, this.e);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
