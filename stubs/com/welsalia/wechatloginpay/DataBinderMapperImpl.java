// Stand-in for the maker's WeChat sign-in and pay module's binder mapper (not rebuilt): none of this app's layouts is
// bound through it, so it adds no mapper and answers no layout.
package com.welsalia.wechatloginpay;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
