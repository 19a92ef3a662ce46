package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates by this exact name. It merges the mapper of the
 * app module, which in turn brings the base adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.draladex.DataBinderMapperImpl());
  }
}
