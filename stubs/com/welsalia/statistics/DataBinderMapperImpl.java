// Stand-in for the maker's statistics module's binder mapper (outside code): none of this app's layouts is
// bound through it, so it adds no mapper and answers no layout.
package com.welsalia.statistics;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
