/*
 * Wraps a ProductInfo so Android can carry it in a Parcel, using Parceler's IdentityCollection so
 * that one instance is written once and later refers back to it by key. writeToParcel calls write
 * with a fresh IdentityCollection, and CREATOR.createFromParcel calls read with a fresh one. Each
 * record starts with an int key, followed by the full field list only the first time that instance
 * appears. read must consume the fields in exactly the order write emits them, so any field added
 * or moved has to change both methods together.
 */
package com.zalbevan.modules.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ProductInfo>
{

    public ProductInfo$$Parcelable(ProductInfo productinfo)
    {
        productInfo$$0 = productinfo;
    }

    /**
     * Android finds this static field by name to rebuild wrappers, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ProductInfo$$Parcelable> CREATOR = new Parcelable.Creator<ProductInfo$$Parcelable>() {
        @Override
        public ProductInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ProductInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductInfo$$Parcelable[] newArray(int size)
        {
            return new ProductInfo$$Parcelable[size];
        }

    }

;
    public ProductInfo productInfo$$0;

    /**
     * Rebuilds one ProductInfo from the parcel's current position, sharing the identity map with
     * any outer read so that repeated keys resolve to one object.
     */
    public static ProductInfo read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        // A known key means the instance was read earlier in this parcel; a key that is reserved
        // but not yet filled points to an object still being built, so the read stops with an
        // exception.
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ProductInfo)identitycollection.get(i);
        } else
        {
            // The new instance is stored under a freshly reserved slot before its fields are read.
            int j = identitycollection.reserve();
            ProductInfo productinfo = new ProductInfo();
            identitycollection.put(j, productinfo);
            productinfo.totalAvailable = parcel.readInt();
            ArrayList<String> arraylist;
            // a negative size marks a null list
            int size = parcel.readInt();
            if(size < 0)
            {
                arraylist = null;
            } else
            {
                // Presized to the count from the parcel; a size of 0 gives an empty list, not
                // null.
                arraylist = new ArrayList<String>(size);
                for(int k = 0; k < size; k++)
                    arraylist.add(parcel.readString());
            }

            productinfo.images = arraylist;
            productinfo.productId = parcel.readString();
            productinfo.totalStocks = parcel.readInt();
            productinfo.description = parcel.readString();
            productinfo.discount = parcel.readDouble();
            productinfo.title = parcel.readString();
            productinfo.createdOn = parcel.readLong();
            productinfo.lngCode = parcel.readString();
            productinfo.createdDate = parcel.readString();
            productinfo.price = parcel.readDouble();
            productinfo.priceDiscounted = parcel.readDouble();
            boolean flag = false;
            // The boolean travels as an int, so any value other than 1 reads back as false.
            if(parcel.readInt() == 1)
                flag = true;
            productinfo.hasPriceDiscounted = flag;
            productinfo.shopId = parcel.readString();
            productinfo.categoryId = parcel.readString();
            productinfo.status = parcel.readString();
            // Maps the key taken from the stream to the finished instance, so a later record
            // holding only this key returns the same object.
            identitycollection.put(i, productinfo);
            return productinfo;
        }
    }

    public static void write(ProductInfo productinfo, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // A result of -1 means this instance has not been written yet in this pass.
        int j = identitycollection.getKey(productinfo);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            // put registers the instance and returns its new key, which becomes the record header
            // that read checks.
            parcel.writeInt(identitycollection.put(productinfo));
            parcel.writeInt(productinfo.totalAvailable);
            // Writing -1 for null and the real size otherwise lets read tell a null list from an
            // empty one.
            if(productinfo.images == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(productinfo.images.size());
                String s;
                for(Iterator<String> iterator = productinfo.images.iterator(); iterator.hasNext(); parcel.writeString(s))
                    s = iterator.next();

            }
            parcel.writeString(productinfo.productId);
            parcel.writeInt(productinfo.totalStocks);
            parcel.writeString(productinfo.description);
            parcel.writeDouble(productinfo.discount);
            parcel.writeString(productinfo.title);
            parcel.writeLong(productinfo.createdOn);
            parcel.writeString(productinfo.lngCode);
            parcel.writeString(productinfo.createdDate);
            parcel.writeDouble(productinfo.price);
            parcel.writeDouble(productinfo.priceDiscounted);
            int k;
            // Encoded as 1 or 0 to match the readInt() == 1 test in read.
            if(productinfo.hasPriceDiscounted)
                k = 1;
            else
                k = 0;
            parcel.writeInt(k);
            parcel.writeString(productinfo.shopId);
            parcel.writeString(productinfo.categoryId);
            parcel.writeString(productinfo.status);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public ProductInfo getParcel()
    {
        return productInfo$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A new identity map per call means instances are shared by key only within one
        // writeToParcel.
        write(productInfo$$0, parcel, i, new IdentityCollection());
    }

}
