/*
 * Combines the matchmaker and family data binding mappers into one merged mapper at construction.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelrotia.matchmaker.MatchmakerDataBinderMapper());
        addMapper(new com.pelrotia.matchmaker.family.FamilyDataBinderMapper());
    }
}
