/*
 * Registers the app's own generated mapper with the merged mapper, so layout lookups reach the
 * app's bindings.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates for this app: the mapper DataBindingUtil creates, which
 * hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calnodex.edgeaction.DataBinderMapperImpl());
  }
}
