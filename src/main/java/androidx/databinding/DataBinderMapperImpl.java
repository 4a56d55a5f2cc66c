package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.pelrotia.matchmaker.MatchmakerDataBinderMapper");
        addMapper("com.pelrotia.matchmaker.family.FamilyDataBinderMapper");
    }
}
