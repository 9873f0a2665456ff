// Stand-in for the maker's dialog library's binder mapper (outside code): none of this app's layouts is
// bound through it, so it adds no mapper and answers no layout.
package com.rainy.dialog;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
