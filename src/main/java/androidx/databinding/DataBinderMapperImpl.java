package androidx.databinding;

/**
 * The app's data-binding mapper. The data-binding compiler writes this class into every app that uses data
 * binding: DataBindingUtil loads it and it hands each layout to the app module's mapper, which adds the mappers of
 * the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vallaren.cloud.DataBinderMapperImpl());
    }
}
