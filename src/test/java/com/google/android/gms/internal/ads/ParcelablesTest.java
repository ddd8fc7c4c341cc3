/*
 * Checks that o00 and oo0 survive a write and read through a real Parcel under Robolectric, and
 * that an unknown field ahead of the wanted one is skipped. It also checks that the ad request
 * constructor runs without throwing. Each round trip goes through throughParcel, which writes,
 * rewinds and reads back with the type's CREATOR.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.request.ExtendedAdRequest;

/** The two parcelables through a Parcel, and the ad request. */
@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {
    private static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without the rewind the reader would
        // start past it.
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void parcelablesReadBackFieldByField() {
        assertEquals("banner", throughParcel(new o00("banner"), o00.CREATOR).a);
        // Built by hand so that field id 99, which the reader does not know, comes before field
        // 15. The read only passes if the int is skipped by its length.
        Parcel withUnknownId = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(withUnknownId);
        SafeParcelWriter.writeInt(withUnknownId, 99, 7);
        SafeParcelWriter.writeString(withUnknownId, 15, "banner", false);
        SafeParcelWriter.finishObjectHeader(withUnknownId, start);
        withUnknownId.setDataPosition(0);
        assertEquals("banner", o00.CREATOR.createFromParcel(withUnknownId).a);

        oo0 label = new oo0(1, 5, false, true);
        assertEquals("afma-sdk-a-v214106000.5.0", label.a);
        oo0 read = throughParcel(label, oo0.CREATOR);
        assertEquals(label.a, read.a);
        assertEquals(214106000, read.b);
        assertEquals(5, read.c);
        assertTrue(read.d);
        assertFalse(read.e);

        // The test expects b and c of oo0.c() to carry the same value, and c to come back
        // unchanged through the parcel.
        oo0 current = oo0.c();
        assertEquals(12451000, current.b);
        assertEquals(12451000, current.c);
        assertEquals(12451000, throughParcel(current, oo0.CREATOR).c);
    }

    @Test
    public void extendedAdRequestBuilds() {
        Application context = RuntimeEnvironment.getApplication();
        // Passes if construction throws nothing; no value of the request is read back.
        new ExtendedAdRequest(context, "https://example.com", new Bundle(), new Bundle(), true,
                new Location("gps"), 1, 0, "1", "npa", new a40());
    }
}
