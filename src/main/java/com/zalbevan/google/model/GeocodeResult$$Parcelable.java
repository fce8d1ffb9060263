/*
 * Serializes a GeocodeResult and the objects it holds into an Android Parcel and rebuilds it. The
 * static write emits an identity index, then formattedAddress, the address component list, name,
 * the geometry and the photo list. Nested objects go to their own wrappers with the same
 * IdentityCollection, so a shared instance is written once. The static read must consume exactly
 * that order, and writeToParcel and CREATOR each supply a fresh collection for a top-level pass.
 */
package com.zalbevan.google.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GeocodeResult$$Parcelable
    implements Parcelable, ParcelWrapper<com.zalbevan.google.model.GeocodeResult>
{

    public com.zalbevan.google.model.GeocodeResult geocodeResult$$0;

    public GeocodeResult$$Parcelable(com.zalbevan.google.model.GeocodeResult result)
    {
        geocodeResult$$0 = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starting a new IdentityCollection here makes this result the root of the identity
        // indices in this parcel.
        write(geocodeResult$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.zalbevan.google.model.GeocodeResult result, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int id = identityMap.getKey(result);
        if (id != -1) {
            // Already written: only its identity index goes into the parcel
            parcel.writeInt(id);
        }
        else {
            parcel.writeInt(identityMap.put(result));
            String formattedAddress = result.formattedAddress;
            parcel.writeString(formattedAddress);
            // A count of -1 marks a null list, so read can restore null rather than an empty list.
            // An empty list writes 0 and comes back empty.
            if (result.addressComponents == null) {
                parcel.writeInt(-1);
            }
            else {
                // Example: two components write 2, then each component's own record in turn, all
                // sharing identityMap.
                parcel.writeInt(result.addressComponents.size());
                Iterator componentIterator = result.addressComponents.iterator();
                while (componentIterator.hasNext()) {
                    GeocodeAddressComponent$$Parcelable.write(((com.zalbevan.google.model.GeocodeAddressComponent)componentIterator.next()), parcel, flags, identityMap);
                }
            }
            String name = result.name;
            parcel.writeString(name);
            // Geometry sits between name and photos in the stream, and moving this call would
            // shift every value read after it.
            GeocodeGeometry$$Parcelable.write(result.geometry, parcel, flags, identityMap);
            if (result.photos == null) {
                parcel.writeInt(-1);
            }
            else {
                // Photos use the same count scheme. For [p1, p2] the parcel gets 2, then p1's
                // index and reference, then p2's.
                parcel.writeInt(result.photos.size());
                Iterator photoIterator = result.photos.iterator();
                while (photoIterator.hasNext()) {
                    GeocodePhoto$$Parcelable.write(((com.zalbevan.google.model.GeocodePhoto)photoIterator.next()), parcel, flags, identityMap);
                }
            }
        }
    }

    public static com.zalbevan.google.model.GeocodeResult read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                // Reaching an index that is still reserved means a record points back to an object
                // whose fields are still being read, and reading stops here.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.zalbevan.google.model.GeocodeResult)identityMap.get(id);
        } else {
            // The new instance is placed in a reserved slot before any field is read. It is filed
            // under the parcel's index only at the end.
            int reservedId = identityMap.reserve();
            com.zalbevan.google.model.GeocodeResult instance = new com.zalbevan.google.model.GeocodeResult();
            identityMap.put(reservedId, instance);
            String formattedAddress;
            formattedAddress = parcel.readString();
            instance.formattedAddress = formattedAddress;
            int componentCount = parcel.readInt();
            ArrayList<GeocodeAddressComponent> addressComponents = null;
            // Only a non-negative count builds a list, so the -1 written for null leaves the field
            // null and 0 gives an empty list.
            if (componentCount >= 0) {
                addressComponents = new ArrayList<>(componentCount);
                for (int index = 0; index < componentCount; index = (index + 1)) {
                    addressComponents.add(GeocodeAddressComponent$$Parcelable.read(parcel, identityMap));
                }
            }
            instance.addressComponents = addressComponents;
            String name;
            name = parcel.readString();
            instance.name = name;
            // Read at the same position write used for geometry, after name and before the photo
            // count.
            instance.geometry = GeocodeGeometry$$Parcelable.read(parcel, identityMap);
            int photoCount = parcel.readInt();
            ArrayList<GeocodePhoto> photos = null;
            if (photoCount >= 0) {
                photos = new ArrayList<>(photoCount);
                for (int index = 0; index < photoCount; index = (index + 1)) {
                    photos.add(GeocodePhoto$$Parcelable.read(parcel, identityMap));
                }
            }
            instance.photos = photos;
            // Storing under the parcel's index last means a later repeat of this index returns
            // this fully filled instance.
            identityMap.put(id, instance);
            return instance;
        }
    }

    public com.zalbevan.google.model.GeocodeResult getParcel() {
        return geocodeResult$$0;
    }

    public static final Parcelable.Creator<GeocodeResult$$Parcelable>
        CREATOR = new Parcelable.Creator<GeocodeResult$$Parcelable>()
    {


        public GeocodeResult$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection per top-level parcel, so indices from other parcels never resolve
            // here.
            return new GeocodeResult$$Parcelable(GeocodeResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GeocodeResult$$Parcelable[] newArray(int size) {
            return new GeocodeResult$$Parcelable[size];
        }

    }
    ;

}
