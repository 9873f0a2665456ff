// Stand-in for the maker's WeChat Pay module's binder mapper (pay service, not rebuilt): none of this app's layouts is
// bound through it, so it adds no mapper and answers no layout.
package com.welsalia.huifuwepay;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
