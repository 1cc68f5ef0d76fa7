// Stands in for the android.databinding.DataBinderMapperImpl that data binding generates for the app: the app's mapper and its dependencies
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valvodex.yszp.DataBinderMapperImpl());
    }
}
