/*
 * Converts a VideoCallIntroInfo to and from an Android Parcel using Parceler's identity tracking.
 * For an unseen instance, write records and writes a key, then image, the images list as a count
 * followed by its strings, introId and languageCode; an instance already recorded is written as
 * its key only. read consumes the same sequence, so both orders must change together.
 * createFromParcel and writeToParcel each start a fresh IdentityCollection, so keys only link
 * references inside one parcel.
 */
package com.zalbevan.modules.videocall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;

public class VideoCallIntroInfo$$Parcelable
    implements Parcelable, ParcelWrapper<VideoCallIntroInfo>
{
    public VideoCallIntroInfo videoCallIntroInfo$$0;

    public static final Creator<VideoCallIntroInfo$$Parcelable> CREATOR = new Creator<VideoCallIntroInfo$$Parcelable>() {
        public VideoCallIntroInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new VideoCallIntroInfo$$Parcelable(VideoCallIntroInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public VideoCallIntroInfo$$Parcelable[] newArray(int size) {
            return new VideoCallIntroInfo$$Parcelable[size];
        }
    };

    public VideoCallIntroInfo$$Parcelable(VideoCallIntroInfo videoCallIntroInfo) {
        this.videoCallIntroInfo$$0 = videoCallIntroInfo;
    }

    /**
     * Returns the instance for the next key: an unknown key builds a new object from the values
     * that follow, while a known one returns the earlier instance.
     */
    public static VideoCallIntroInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        VideoCallIntroInfo videoCallIntroInfo;
        if(!identityMap.containsKey(identity)) {
            // Reserve a slot so nested references to this instance can be resolved
            int reservedIdentity = identityMap.reserve();
            videoCallIntroInfo = new VideoCallIntroInfo();
            identityMap.put(reservedIdentity, videoCallIntroInfo);
            videoCallIntroInfo.image = parcel.readString();
            // The count written by write decides the list's shape: -1 gives null, 0 an empty list,
            // and 3 means three strings follow.
            int imageCount = parcel.readInt();
            ArrayList<String> images;
            // A negative count marks a null list
            if(imageCount < 0) {
                images = null;
            } else {
                // The capacity is preset to the count so the list does not grow while reading.
                images = new ArrayList<>(imageCount);

                for(int index = 0; index < imageCount; ++index) {
                    String image = parcel.readString();
                    images.add(image);
                }
            }

            videoCallIntroInfo.images = images;
            // introId and languageCode come after the list strings; reading them earlier would
            // consume image strings instead.
            videoCallIntroInfo.introId = parcel.readString();
            videoCallIntroInfo.languageCode = parcel.readString();
            // Registers the object under the parcel's key so a repeated key later resolves to this
            // instance.
            identityMap.put(identity, videoCallIntroInfo);
        } else {
            // Instance was already read earlier in this parcel
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            videoCallIntroInfo = (VideoCallIntroInfo)identityMap.get(identity);
        }

        return videoCallIntroInfo;
    }

    /**
     * getKey gives -1 for an object not yet written in this pass; that selects the full write
     * below.
     */
    public static void write(VideoCallIntroInfo videoCallIntroInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(videoCallIntroInfo);
        if(identity == -1) {
            parcel.writeInt(identityMap.put(videoCallIntroInfo));
            parcel.writeString(videoCallIntroInfo.image);
            // A null list is written as -1 and an empty one as 0, so read can rebuild null and
            // empty as distinct values.
            if(videoCallIntroInfo.images == null) {
                parcel.writeInt(-1);
            } else {
                // The size goes first so read knows how many strings to consume before introId.
                parcel.writeInt(videoCallIntroInfo.images.size());
                Iterator<String> iterator = videoCallIntroInfo.images.iterator();

                while(iterator.hasNext()) {
                    String image = iterator.next();
                    parcel.writeString(image);
                }
            }

            parcel.writeString(videoCallIntroInfo.introId);
            parcel.writeString(videoCallIntroInfo.languageCode);
        } else {
            // Already written: only store a reference to it
            parcel.writeInt(identity);
        }

    }

    /**
     * No special content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public VideoCallIntroInfo getParcel() {
        return this.videoCallIntroInfo$$0;
    }

    /**
     * A new collection per call means the whole object is written again rather than referenced
     * from an earlier parcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.videoCallIntroInfo$$0, parcel, flags, new IdentityCollection());
    }
}
