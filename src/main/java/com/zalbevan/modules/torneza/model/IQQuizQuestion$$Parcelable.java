/*
 * Writes an IQQuizQuestion to a Parcel and rebuilds it, including its three collections. Those are
 * a String-keyed map of IQQuizResult, a list of IQQuizResult and a list of IQQuizAnswer. Each
 * collection is written as a count, with -1 for null, followed by its elements. Each element goes
 * to its own class's static write or read with the same IdentityCollection, so one map tracks
 * every object in the parcel. write and read must use the same field sequence: identity, map,
 * createdDate, question, result list, languageCode, iqQuestionId, createdOn, iq_title_id, answer
 * list.
 */
package com.zalbevan.modules.torneza.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.MapsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IQQuizQuestion$$Parcelable implements Parcelable, ParcelWrapper<IQQuizQuestion> {
    public IQQuizQuestion iqQuizQuestion;

    /**
     * Reads the whole question graph with one new identity map and wraps the root.
     */
    public static final Parcelable.Creator<IQQuizQuestion$$Parcelable> CREATOR = new Parcelable.Creator<IQQuizQuestion$$Parcelable>() {
        public IQQuizQuestion$$Parcelable createFromParcel(Parcel parcel) {
            return new IQQuizQuestion$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public IQQuizQuestion$$Parcelable[] newArray(int size) {
            return new IQQuizQuestion$$Parcelable[size];
        }
    };

    public IQQuizQuestion$$Parcelable(IQQuizQuestion question) {
        this.iqQuizQuestion = question;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(iqQuizQuestion, parcel, flags, new IdentityCollection());
    }

    public static void write(IQQuizQuestion question, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A question this map has already written becomes just its key, and nothing further is
        // written for it.
        int identity = identityMap.getKey(question);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(question));
        // The map goes first, as a count and then key and value pairs. A null map writes -1, an
        // empty one writes 0.
        if (question.iqResultMap == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(question.iqResultMap.size());
            // HashMap iteration order is not fixed, but read puts each pair by its key, so the
            // order does not matter.
            for (Map.Entry<String, IQQuizResult> entry : question.iqResultMap.entrySet()) {
                parcel.writeString(entry.getKey());
                // The result list below uses the same map, so its identity map tracks results from
                // both collections together.
                IQQuizResult$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
            }
        }
        parcel.writeString(question.createdDate);
        parcel.writeString(question.question);
        // The same count-then-elements scheme is used, with -1 for a null list.
        if (question.iqQuizResultArrayList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(question.iqQuizResultArrayList.size());
            for (IQQuizResult iQQuizResult : question.iqQuizResultArrayList) {
                IQQuizResult$$Parcelable.write(iQQuizResult, parcel, flags, identityMap);
            }
        }
        parcel.writeString(question.languageCode);
        parcel.writeString(question.iqQuestionId);
        parcel.writeLong(question.createdOn);
        parcel.writeString(question.iq_title_id);
        // The answers are written last, so read has to get through every field above before it
        // reaches them.
        if (question.iqQuizAnswerArrayList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(question.iqQuizAnswerArrayList.size());
            for (IQQuizAnswer iQQuizAnswer : question.iqQuizAnswerArrayList) {
                IQQuizAnswer$$Parcelable.write(iQQuizAnswer, parcel, flags, identityMap);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public IQQuizQuestion getParcel() {
        return iqQuizQuestion;
    }

    /**
     * Either returns the instance already built for a known identity, or reads a new question
     * field by field in write's order.
     */
    public static IQQuizQuestion read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the question is still under construction, so a reference to it
            // cannot be resolved and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (IQQuizQuestion) identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            IQQuizQuestion question = new IQQuizQuestion();
            // The empty question is registered under the reserved key before its nested results
            // and answers are read.
            identityMap.put(reservation, question);
            int resultMapSize = parcel.readInt();
            // Any negative size, not only -1, leaves the map null.
            if (resultMapSize < 0) {
                question.iqResultMap = null;
            } else {
                // The HashMap is presized with MapsUtil.initialHashMapCapacity from the entry
                // count, so it does not have to grow while it is filled.
                HashMap<String, IQQuizResult> resultMap = new HashMap<String, IQQuizResult>(MapsUtil.initialHashMapCapacity(resultMapSize));
                for (int i = 0; i < resultMapSize; i++) {
                    // Java evaluates arguments left to right, so the key string is read before its
                    // result, matching the order write used.
                    resultMap.put(parcel.readString(), IQQuizResult$$Parcelable.read(parcel, identityMap));
                }
                question.iqResultMap = resultMap;
            }
            question.createdDate = parcel.readString();
            question.question = parcel.readString();
            int resultCount = parcel.readInt();
            // A negative count leaves the list null; a count of 0 gives an empty ArrayList.
            if (resultCount < 0) {
                question.iqQuizResultArrayList = null;
            } else {
                question.iqQuizResultArrayList = new ArrayList<IQQuizResult>(resultCount);
                for (int i = 0; i < resultCount; i++) {
                    question.iqQuizResultArrayList.add(IQQuizResult$$Parcelable.read(parcel, identityMap));
                }
            }
            question.languageCode = parcel.readString();
            question.iqQuestionId = parcel.readString();
            question.createdOn = parcel.readLong();
            question.iq_title_id = parcel.readString();
            int answerCount = parcel.readInt();
            // The answer list is read with the same identity map, so answers registered earlier in
            // this parcel resolve to the same instances.
            if (answerCount < 0) {
                question.iqQuizAnswerArrayList = null;
            } else {
                question.iqQuizAnswerArrayList = new ArrayList<IQQuizAnswer>(answerCount);
                for (int i = 0; i < answerCount; i++) {
                    question.iqQuizAnswerArrayList.add(IQQuizAnswer$$Parcelable.read(parcel, identityMap));
                }
            }
            // The identity is stored only after all three collections and every scalar field have
            // been read, so the stored object is complete.
            identityMap.put(identity, question);
            return question;
        }
    }
}
