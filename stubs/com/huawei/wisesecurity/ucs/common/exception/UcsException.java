// Stand-in for Huawei UCS's exception (Huawei SDK, not served): an error code and its message.
package com.huawei.wisesecurity.ucs.common.exception;

public class UcsException extends Exception {
    public UcsException(long code, String message) {
        super(message);
    }
}
