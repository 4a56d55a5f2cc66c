/*
 * Holds one gift entry (name, price, image, free-use count and related text) and moves it across
 * Android Parcels. writeToParcel and the Parcel constructor share one fixed field order, and
 * CREATOR rebuilds an object by calling that constructor, so the two lists must always change
 * together. toString prints most fields for logging but leaves out imageUrl and type. Each method
 * also marks a slot in a JaCoCo coverage probe array that is fetched once per class.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class HiGameGift implements Parcelable {

    public String name;
    public int animiType;
    public int id;
    public int price;
    public String priceLabel;
    public String commonid;
    public int freeCount;
    public String noFreeTips;
    public String type;
    public String imageUrl;

    /**
     * Returns 0 because no field is a file descriptor, so the Parcelable contents flags stay
     * empty.
     */
    @Override
    public int describeContents() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[22] = true;
        return 0;
    }

    public HiGameGift() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    @Override
    public String toString() {
        boolean[] $jacocoInit = $jacocoInit();
        StringBuilder sb = new StringBuilder();
        sb.append("HiGameGift{name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", animiType=");
        sb.append(this.animiType);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", priceLabel='");
        sb.append(this.priceLabel);
        sb.append('\'');
        sb.append(", commonid='");
        sb.append(this.commonid);
        sb.append('\'');
        sb.append(", freeCount=");
        sb.append(this.freeCount);
        sb.append(", noFreeTips='");
        sb.append(this.noFreeTips);
        sb.append('\'');
        sb.append('}');
        String sb2 = sb.toString();
        $jacocoInit[23] = true;
        return sb2;
    }

    /**
     * Writes ten fields in a fixed order: name, imageUrl, animiType, id, price, priceLabel,
     * commonid, freeCount, noFreeTips, type. A Parcel carries no field names, so a write that is
     * added, removed or moved without the same change in the Parcel constructor shifts every later
     * read, for example making price come back with the bytes written for id.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        boolean[] $jacocoInit = $jacocoInit();
        parcel.writeString(this.name);
        $jacocoInit[12] = true;
        parcel.writeString(this.imageUrl);
        $jacocoInit[13] = true;
        parcel.writeInt(this.animiType);
        $jacocoInit[14] = true;
        parcel.writeInt(this.id);
        $jacocoInit[15] = true;
        parcel.writeInt(this.price);
        $jacocoInit[16] = true;
        parcel.writeString(this.priceLabel);
        $jacocoInit[17] = true;
        parcel.writeString(this.commonid);
        $jacocoInit[18] = true;
        parcel.writeInt(this.freeCount);
        $jacocoInit[19] = true;
        parcel.writeString(this.noFreeTips);
        $jacocoInit[20] = true;
        parcel.writeString(this.type);
        $jacocoInit[21] = true;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; it is protected and is
     * reached through CREATOR.createFromParcel.
     */
    protected HiGameGift(Parcel parcel) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        this.name = parcel.readString();
        $jacocoInit[2] = true;
        this.imageUrl = parcel.readString();
        $jacocoInit[3] = true;
        this.animiType = parcel.readInt();
        $jacocoInit[4] = true;
        this.id = parcel.readInt();
        $jacocoInit[5] = true;
        this.price = parcel.readInt();
        $jacocoInit[6] = true;
        this.priceLabel = parcel.readString();
        $jacocoInit[7] = true;
        this.commonid = parcel.readString();
        $jacocoInit[8] = true;
        this.freeCount = parcel.readInt();
        $jacocoInit[9] = true;
        this.noFreeTips = parcel.readString();
        $jacocoInit[10] = true;
        this.type = parcel.readString();
        $jacocoInit[11] = true;
    }

    /**
     * Android looks up this static field by name to rebuild HiGameGift objects; createFromParcel
     * and newArray only forward to readGift and newGiftArray.
     */
    public static final Creator<HiGameGift> CREATOR = new Creator<HiGameGift>() {
        private static transient /* synthetic */ boolean[] $jacocoData;

        {
            $jacocoInit()[0] = true;
        }

        // Same lazy caching as the outer class, but the anonymous Creator keeps its own five-slot
        // probe array.
        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] zArr = $jacocoData;
            if (zArr != null) {
                return zArr;
            }
            boolean[] probes = Offline.getProbes(-923298063025615L, "com/pelrotia/matchmaker/hongniang/bean/HiGameGift$1", 5);
            $jacocoData = probes;
            return probes;
        }

        public HiGameGift readGift(Parcel parcel) {
            boolean[] $jacocoInit = $jacocoInit();
            HiGameGift hiGameGift = new HiGameGift(parcel);
            $jacocoInit[1] = true;
            return hiGameGift;
        }

        // Returns an array of length i whose slots are all null, for the caller to fill.
        public HiGameGift[] newGiftArray(int i) {
            boolean[] $jacocoInit = $jacocoInit();
            HiGameGift[] hiGameGiftArr = new HiGameGift[i];
            $jacocoInit[2] = true;
            return hiGameGiftArr;
        }

        @Override // android.os.Parcelable.Creator
        public HiGameGift createFromParcel(Parcel parcel) {
            boolean[] $jacocoInit = $jacocoInit();
            HiGameGift readGift = readGift(parcel);
            $jacocoInit[4] = true;
            return readGift;
        }

        @Override // android.os.Parcelable.Creator
        public HiGameGift[] newArray(int i) {
            boolean[] $jacocoInit = $jacocoInit();
            HiGameGift[] newGiftArray = newGiftArray(i);
            $jacocoInit[3] = true;
            return newGiftArray;
        }
    };
    /**
     * Cached probe array for this class, null until the first $jacocoInit call.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;

    static {
        $jacocoInit()[24] = true;
    }

    /**
     * Fetches the 25-slot probe array from the JaCoCo Offline runtime on first use and keeps it in
     * $jacocoData, so every later call returns the same array and each probe index set above
     * always refers to one fixed slot.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(3656894158547704031L, "com/pelrotia/matchmaker/hongniang/bean/HiGameGift", 25);
        $jacocoData = probes;
        return probes;
    }
}
