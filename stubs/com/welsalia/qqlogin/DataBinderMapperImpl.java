// Stand-in for the maker's QQ sign-in module's binder mapper (sign-in service, not rebuilt): none of this app's layouts is
// bound through it, so it adds no mapper and answers no layout.
package com.welsalia.qqlogin;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
