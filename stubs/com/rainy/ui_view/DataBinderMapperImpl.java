// Stand-in for the maker's view library's binder mapper (outside code): none of this app's layouts is
// bound through it, so it adds no mapper and answers no layout.
package com.rainy.ui_view;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
