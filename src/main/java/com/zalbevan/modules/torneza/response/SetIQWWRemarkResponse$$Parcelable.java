/*
 * Carries a SetIQWWRemarkResponse through an Android Parcel using the Parceler runtime.
 * writeToParcel and CREATOR.createFromParcel each create a fresh IdentityCollection and pass it to
 * the static write and read. Those share it with IQWWRemark$$Parcelable, so an object met twice in
 * one parcel is written once and restored as one instance. The layout is an identity int, a map
 * size (-1 for null), then a key string and a nested remark for each entry. read must take these
 * back in exactly the order write emits them.
 */
package com.zalbevan.modules.torneza.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevan.modules.torneza.model.IQWWRemark;
import com.zalbevan.modules.torneza.model.IQWWRemark$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

public class SetIQWWRemarkResponse$$Parcelable
    implements Parcelable, ParcelWrapper<SetIQWWRemarkResponse>
{

    public static final Parcelable.Creator<SetIQWWRemarkResponse$$Parcelable> CREATOR = new Parcelable.Creator<SetIQWWRemarkResponse$$Parcelable>()
    {
        @Override
        public SetIQWWRemarkResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection per top-level read scopes identity keys to this one parcel.
            return new SetIQWWRemarkResponse$$Parcelable(SetIQWWRemarkResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SetIQWWRemarkResponse$$Parcelable[] newArray(int size)
        {
            return new SetIQWWRemarkResponse$$Parcelable[size];
        }
    };

    public SetIQWWRemarkResponse setIQWWRemarkResponse$$0;

    public SetIQWWRemarkResponse$$Parcelable(SetIQWWRemarkResponse setIQWWRemarkResponse$$2)
    {
        setIQWWRemarkResponse$$0 = setIQWWRemarkResponse$$2;
    }

    public static SetIQWWRemarkResponse read(Parcel parcel, IdentityCollection parcelcontext)
    {
        // The first int is the identity key. Finding it already in the context means the object
        // was decoded earlier in this parcel.
        int identity = parcel.readInt();
        if(parcelcontext.containsKey(identity))
        {
            // A key still marked reserved stops reading with ParcelerRuntimeException rather than
            // handing back an object.
            if(parcelcontext.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (SetIQWWRemarkResponse)parcelcontext.get(identity);
        } else
        {
            // The empty instance is stored under a new reservation before its nested remarks are
            // read.
            int reservation = parcelcontext.reserve();
            SetIQWWRemarkResponse setiqwwremarkresponse$$1 = new SetIQWWRemarkResponse();
            parcelcontext.put(reservation, setiqwwremarkresponse$$1);
            int size = parcel.readInt();
            Object remarkMap;
            // A negative size stands for a null map
            if(size < 0)
            {
                remarkMap = null;
            } else
            {
                // Presized from the entry count. For example, size 2 reads two key and remark
                // pairs in write order.
                HashMap map = new HashMap(MapsUtil.initialHashMapCapacity(size));
                for(int index = 0; index < size; index++)
                    map.put(parcel.readString(), IQWWRemark$$Parcelable.read(parcel, parcelcontext));

                remarkMap = map;
            }
            setiqwwremarkresponse$$1.setRemarkMap(((Map) (remarkMap)));
            // Registering under the identity key from the stream lets a later back-reference to
            // that key return this same instance.
            parcelcontext.put(identity, setiqwwremarkresponse$$1);
            return setiqwwremarkresponse$$1;
        }
    }

    public static void write(SetIQWWRemarkResponse setiqwwremarkresponse, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        // getKey returns -1 when this context has not written the object yet.
        int identity = parcelcontext.getKey(setiqwwremarkresponse);
        if(identity != -1)
        {
            // An object seen before is written as just its identity int, which read looks up in
            // the context.
            parcel.writeInt(identity);
        } else
        {
            // put hands out a new identity key, written ahead of the map so read sees it first.
            parcel.writeInt(parcelcontext.put(setiqwwremarkresponse));
            if(setiqwwremarkresponse.getRemarkMap() == null)
            {
                // -1 means a null map. An empty map writes 0 and comes back as an empty HashMap,
                // so null and empty are kept apart.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(setiqwwremarkresponse.getRemarkMap().size());
                // Writes each entry's String key, then its remark with the same context. For
                // example, one entry emits 1, key, remark.
                for(Iterator iterator = setiqwwremarkresponse.getRemarkMap().entrySet().iterator(); iterator.hasNext();)
                {
                    java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                    parcel.writeString((String)entry.getKey());
                    IQWWRemark$$Parcelable.write((IQWWRemark)entry.getValue(), parcel, i, parcelcontext);
                }

            }
        }
    }

    @Override
    public int describeContents()
    {
        // Reports no special contents, since no file descriptors are flattened.
        return 0;
    }

    @Override
    public SetIQWWRemarkResponse getParcel()
    {
        return setIQWWRemarkResponse$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Uses a fresh context for each write, mirroring the one createFromParcel creates when
        // reading.
        write(setIQWWRemarkResponse$$0, parcel, i, new IdentityCollection());
    }

}
