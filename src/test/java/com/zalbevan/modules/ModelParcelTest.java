/*
 * Sends models through Parceler wrappers and a real Android Parcel, then checks fields, nested
 * lists, maps and object identity on the copy that is read back. All three tests use roundTrip;
 * each builds a different object graph, one with an object shared inside a list, one with the same
 * user on both sides, and one with a map.
 */
package com.zalbevan.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo;
import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.sybetia.model.SybeTiaBizHours;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.modules.videocall.model.VideoCallInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Models the screens hand on in arguments go through Parcels.wrap, a real Parcel and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelParcelTest {

    /**
     * writeParcelable stores the wrapper's class name, so readParcelable needs a class loader that
     * finds the generated wrapper. The position is reset to 0 because writing leaves it at the
     * end. recycle runs in finally, so the parcel is released even when reading throws.
     */
    private static <T> T roundTrip(T model) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(Parcels.wrap(model), 0);
            parcel.setDataPosition(0);
            Parcelable read = parcel.readParcelable(ModelParcelTest.class.getClassLoader());
            // unwrap returns the model the wrapper rebuilt, typed to the caller's T.
            return Parcels.unwrap(read);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void bookingKeepsNestedListsAndASharedMenuAsOneInstance() {
        BloodTestMenuInfo menu = new BloodTestMenuInfo();
        menu.title = "Lipid profile";
        menu.price = "35.00";
        BloodTestPackageInfo pack = new BloodTestPackageInfo();
        pack.title = "Basic";
        pack.price = 120.5;
        pack.introImages = Arrays.asList("a.png", "b.png");
        // The same menu object goes into both the package's list and the booking's list, so the
        // graph holds one instance in two places.
        pack.menusInfo = new ArrayList<>(Arrays.asList(menu));
        UserInfo patient = new UserInfo();
        patient.userId = "U1";
        patient.preferLanguages = Arrays.asList("en", "my");
        BloodTestInfo booking = new BloodTestInfo();
        booking.bloodTestId = "BT1";
        booking.appointmentOn = 1700000000L;
        booking.menusInfo = new ArrayList<>(Arrays.asList(menu));
        booking.packagesInfo = new ArrayList<>(Arrays.asList(pack));
        booking.patientInfo = patient;

        BloodTestInfo copy = roundTrip(booking);

        // A different object shows that the copy was rebuilt from the parcel and is not the same
        // reference.
        assertNotSame(booking, copy);
        assertEquals("BT1", copy.bloodTestId);
        assertEquals(1700000000L, copy.appointmentOn);
        assertEquals("Lipid profile", copy.menusInfo.get(0).title);
        BloodTestPackageInfo packCopy = copy.packagesInfo.get(0);
        // A delta of 0 demands the exact double back, here 120.5.
        assertEquals(120.5, packCopy.price, 0);
        assertEquals(Arrays.asList("a.png", "b.png"), packCopy.introImages);
        // One instance on both sides shows that the parcel keeps shared references instead of
        // writing the menu twice.
        assertSame(copy.menusInfo.get(0), packCopy.menusInfo.get(0));
        assertEquals(Arrays.asList("en", "my"), copy.patientInfo.preferLanguages);
        // doctorInfo was never set, so it must read back as null.
        assertNull(copy.doctorInfo);
    }

    @Test
    public void videoCallWithTheSameUserOnBothSidesReadsBackOneUser() {
        UserInfo user = new UserInfo();
        user.username = "Dr Lim";
        VideoCallInfo call = new VideoCallInfo();
        call.videoCallId = "VC1";
        call.videoCallDuration = 75;
        call.doctorInfo = user;
        call.patientInfo = user;

        VideoCallInfo copy = roundTrip(call);

        assertEquals("VC1", copy.videoCallId);
        assertEquals(75, copy.videoCallDuration);
        assertEquals("Dr Lim", copy.doctorInfo.username);
        // The one user set on both sides must come back as a single object, not as two equal
        // copies.
        assertSame(copy.doctorInfo, copy.patientInfo);
    }

    @Test
    public void shopKeepsEachDayOfItsBusinessHours() {
        SybeTiaBizHours monday = new SybeTiaBizHours();
        monday.opening = "0900";
        SybeTiaBizHours tuesday = new SybeTiaBizHours();
        tuesday.opening = "1000";
        SybeTiaInfo shop = new SybeTiaInfo();
        shop.shopTitle = "Klinik";
        // A HashMap of model values; each day's entry must come back under its own key with its
        // own opening time.
        shop.businessHrs = new HashMap<>();
        shop.businessHrs.put("mon", monday);
        shop.businessHrs.put("tue", tuesday);

        SybeTiaInfo copy = roundTrip(shop);

        assertEquals("Klinik", copy.shopTitle);
        assertEquals("0900", copy.businessHrs.get("mon").opening);
        assertEquals("1000", copy.businessHrs.get("tue").opening);
    }
}
