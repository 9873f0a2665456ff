// Stand-in for the maker's TopOn ad module's binder mapper (ad service, not rebuilt): none of this app's layouts is
// bound through it, so it adds no mapper and answers no layout.
package com.welsalia.topon;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
