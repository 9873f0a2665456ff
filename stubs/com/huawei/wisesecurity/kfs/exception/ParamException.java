// Stand-in for Huawei KFS's parameter exception (Huawei SDK, not served).
package com.huawei.wisesecurity.kfs.exception;

public class ParamException extends Exception {
}
