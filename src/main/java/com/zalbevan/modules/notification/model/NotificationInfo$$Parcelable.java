/*
 * Carries a NotificationInfo through an Android Parcel. write and read visit its sixteen fields in
 * one fixed order: plain strings and the createdOn long directly, and the four nested types
 * through their own wrappers' static write and read. All of them share a single
 * IdentityCollection. Any field added to NotificationInfo needs a matching step at the same
 * position in both methods.
 */
package com.zalbevan.modules.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo$$Parcelable;
import com.zalbevan.modules.profile.model.UserInfo$$Parcelable;
import com.zalbevan.modules.videocall.model.VideoCallInfo$$Parcelable;
import com.zalbevan.modules.wallet.model.TransactionInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationInfo$$Parcelable implements Parcelable, ParcelWrapper<NotificationInfo> {

    public NotificationInfo notificationInfo;

    public NotificationInfo$$Parcelable(NotificationInfo notificationInfo) {
        this.notificationInfo = notificationInfo;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(notificationInfo, parcel, flags, new IdentityCollection());
    }

    /**
     * As in the other wrappers, a known object is reduced to its id. A new one gets an id and then
     * all of its fields. The field order here is not alphabetical or declaration order, and read
     * below mirrors it step by step. Swapping two writeString calls would still write a valid
     * parcel, but read would put each value into the other's field.
     */
    public static void write(NotificationInfo notificationInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(notificationInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(notificationInfo));
            parcel.writeString(notificationInfo.notificationStatus);
            parcel.writeString(notificationInfo.bloodTestId);
            BloodTestInfo$$Parcelable.write(notificationInfo.bloodTestInfo, parcel, flags, identityMap);
            parcel.writeString(notificationInfo.notificationType);
            parcel.writeString(notificationInfo.patientUserId);
            // createdOn is the only primitive field, so it is written with writeLong and needs no
            // id.
            parcel.writeLong(notificationInfo.createdOn);
            parcel.writeString(notificationInfo.transactionId);
            VideoCallInfo$$Parcelable.write(notificationInfo.videoCallInfo, parcel, flags, identityMap);
            TransactionInfo$$Parcelable.write(notificationInfo.transactionInfo, parcel, flags, identityMap);
            parcel.writeString(notificationInfo.createdDate);
            parcel.writeString(notificationInfo.doctorUserId);
            parcel.writeString(notificationInfo.transactionPendingId);
            parcel.writeString(notificationInfo.videoCallId);
            parcel.writeString(notificationInfo.notificationId);
            UserInfo$$Parcelable.write(notificationInfo.doctorInfo, parcel, flags, identityMap);
            UserInfo$$Parcelable.write(notificationInfo.patientInfo, parcel, flags, identityMap);
        }
    }

    public int describeContents() {
        return 0;
    }

    public NotificationInfo getParcel() {
        return notificationInfo;
    }

    public static final Creator<NotificationInfo$$Parcelable> CREATOR = new Creator<NotificationInfo$$Parcelable>() {
        public NotificationInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public NotificationInfo$$Parcelable[] newArray(int size) {
            return new NotificationInfo$$Parcelable[size];
        }
    };

    /**
     * Rebuilds a NotificationInfo in exactly the order write used. Nested reads receive the same
     * identityMap, so an object shared inside the graph is built once. The object is registered
     * under a reserved slot before its fields are filled, and under the parcel's id only at the
     * end.
     */
    public static NotificationInfo read(Parcel parcel, IdentityCollection identityMap) {
        NotificationInfo notificationInfo;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NotificationInfo) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        notificationInfo = new NotificationInfo();
        identityMap.put(reservation, notificationInfo);
        notificationInfo.notificationStatus = parcel.readString();
        notificationInfo.bloodTestId = parcel.readString();
        notificationInfo.bloodTestInfo = BloodTestInfo$$Parcelable.read(parcel, identityMap);
        notificationInfo.notificationType = parcel.readString();
        notificationInfo.patientUserId = parcel.readString();
        notificationInfo.createdOn = parcel.readLong();
        notificationInfo.transactionId = parcel.readString();
        notificationInfo.videoCallInfo = VideoCallInfo$$Parcelable.read(parcel, identityMap);
        notificationInfo.transactionInfo = TransactionInfo$$Parcelable.read(parcel, identityMap);
        notificationInfo.createdDate = parcel.readString();
        notificationInfo.doctorUserId = parcel.readString();
        notificationInfo.transactionPendingId = parcel.readString();
        notificationInfo.videoCallId = parcel.readString();
        notificationInfo.notificationId = parcel.readString();
        // doctorInfo and patientInfo both go through UserInfo$$Parcelable with the same map. If
        // write saw one UserInfo object in both fields, the second read returns that same
        // instance.
        notificationInfo.doctorInfo = UserInfo$$Parcelable.read(parcel, identityMap);
        notificationInfo.patientInfo = UserInfo$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, notificationInfo);
        return notificationInfo;
    }
}
