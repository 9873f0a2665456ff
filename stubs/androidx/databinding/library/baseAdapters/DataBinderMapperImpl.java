// Stand-in for databinding-adapters' binder mapper (not served): none of this app's layouts is
// bound through it, so it adds no mapper and answers no layout.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
