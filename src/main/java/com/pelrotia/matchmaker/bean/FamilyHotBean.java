/*
 * Carries one family entry for a hot list and lets Android pass it between components through a
 * Parcel. A Creator rebuilds it with the protected Parcel constructor. Equality and hashing depend
 * on familyId alone, so hash-based collections treat two beans with the same id as one entry even
 * when other fields differ. Each method also sets JaCoCo coverage probes in an array that
 * $jacocoInit fetches once and caches in a static field.
 */
package com.pelrotia.matchmaker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FamilyHotBean implements Parcelable {
    private static transient boolean[] $jacocoData;
    public String familyId;
    public String name;
    public int femaleCount;
    public int maleCount;
    public int count;// 成员总数
    public String icon;
    public String desc;
    public int guestOpen;
    public boolean isShowRedPacket;
    public List<String> labels;
    public String familyLvImage; // 公会等级气泡
    public static final Creator<FamilyHotBean> CREATOR;

    static {
        boolean[] classProbes = $jacocoInit();
        // CREATOR is built inside the static block, so it is assigned once when the class loads.
        // It keeps its own probe array, separate from the class's array.
        CREATOR = new Creator<FamilyHotBean>() {
            private transient boolean[] $jacocoData;

            {
                boolean[] probes = getProbes();
                probes[0] = true;
            }

            public FamilyHotBean createBean(Parcel parcel) {
                boolean[] probes = getProbes();
                FamilyHotBean familyHotBean = new FamilyHotBean(parcel);
                probes[1] = true;
                return familyHotBean;
            }

            public FamilyHotBean[] createArray(int size) {
                boolean[] probes = getProbes();
                FamilyHotBean[] familyHotBeanArr = new FamilyHotBean[size];
                probes[2] = true;
                return familyHotBeanArr;
            }

            // Android calls this when unparcelling. It defers to createBean, which runs the
            // protected constructor that reads fields in writeToParcel's order.
            @Override // android.os.Parcelable.Creator
            public FamilyHotBean createFromParcel(Parcel parcel) {
                boolean[] probes = getProbes();
                FamilyHotBean bean = createBean(parcel);
                probes[4] = true;
                return bean;
            }

            @Override // android.os.Parcelable.Creator
            public FamilyHotBean[] newArray(int size) {
                boolean[] probes = getProbes();
                FamilyHotBean[] familyHotBeanArr = createArray(size);
                probes[3] = true;
                return familyHotBeanArr;
            }

            // Fetches this Creator's five-slot probe array from the JaCoCo runtime on first use,
            // then returns the cached array.
            private boolean[] getProbes() {
                boolean[] data = this.$jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(5161853737745233461L, "com/pelrotia/matchmaker/bean/FamilyHotBean$1", 5);
                this.$jacocoData = probes;
                return probes;
            }
        };
        classProbes[25] = true;
    }

    public FamilyHotBean() {
        boolean[] probes = $jacocoInit();
        probes[9] = true;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors that need special handling.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        $jacocoInit()[0] = true;
        return 0;
    }

    /**
     * Writes the four ints and then the four strings. The Parcel constructor must read them back
     * in exactly this order, so a new field has to go in at the same position in both methods, or
     * every later value shifts into the wrong field.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        boolean[] probes = $jacocoInit();
        parcel.writeInt(this.count);
        probes[1] = true;
        parcel.writeInt(this.maleCount);
        probes[2] = true;
        parcel.writeInt(this.femaleCount);
        probes[3] = true;
        parcel.writeInt(this.guestOpen);
        probes[4] = true;
        parcel.writeString(this.familyId);
        probes[5] = true;
        parcel.writeString(this.name);
        probes[6] = true;
        parcel.writeString(this.icon);
        probes[7] = true;
        parcel.writeString(this.desc);
        probes[8] = true;
    }

    /**
     * Rebuilds a bean in writeToParcel's order: count, maleCount, femaleCount, guestOpen, then
     * familyId, name, icon, desc. Any field not read here keeps its Java default.
     */
    protected FamilyHotBean(Parcel parcel) {
        boolean[] probes = $jacocoInit();
        probes[10] = true;
        this.count = parcel.readInt();
        probes[11] = true;
        this.maleCount = parcel.readInt();
        probes[12] = true;
        this.femaleCount = parcel.readInt();
        probes[13] = true;
        this.guestOpen = parcel.readInt();
        probes[14] = true;
        this.familyId = parcel.readString();
        probes[15] = true;
        this.name = parcel.readString();
        probes[16] = true;
        this.icon = parcel.readString();
        probes[17] = true;
        this.desc = parcel.readString();
        probes[18] = true;
    }

    /**
     * Anything that is not a FamilyHotBean, null included, is unequal. Otherwise the ids are
     * compared null-safely, so two beans whose familyId is null count as equal.
     */
    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        boolean[] probes = $jacocoInit();
        boolean equal;
        if (!(obj instanceof FamilyHotBean)) {
            probes[19] = true;
            equal = false;
            probes[22] = true;
        } else if (this.familyId == null ? ((FamilyHotBean) obj).familyId == null : this.familyId.equals(((FamilyHotBean) obj).familyId)) {
            probes[21] = true;
            equal = true;
        } else {
            probes[20] = true;
            equal = false;
            probes[22] = true;
        }
        probes[23] = true;
        return equal;
    }

    /**
     * Agrees with equals: a null familyId hashes to 0, otherwise the string's own hash is used, so
     * equal beans always share a hash.
     */
    @Override // java.lang.Object
    public int hashCode() {
        return this.familyId != null ? this.familyId.hashCode() : 0;
    }

    @Override // java.lang.Object
    public String toString() {
        boolean[] probes = $jacocoInit();
        String text = "FamilyHotBean{familyId='" + this.familyId + "', name='" + this.name + "', icon='" + this.icon + "', desc='" + this.desc + "', count=" + this.count + ", maleCount=" + this.maleCount + ", femaleCount=" + this.femaleCount + ", guestOpen=" + this.guestOpen + ", isShowRedPacket=" + this.isShowRedPacket + '}';
        probes[24] = true;
        return text;
    }

    /**
     * Returns the cached class probe array, fetching 26 slots from the JaCoCo runtime the first
     * time. Probe indices used by the methods must stay below that count.
     */
    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(2403580062438596471L, "com/pelrotia/matchmaker/bean/FamilyHotBean", 26);
        $jacocoData = probes;
        return probes;
    }
}
