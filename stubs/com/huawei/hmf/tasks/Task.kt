// Stand-in for Huawei's task result (com.huawei.hmf.tasks, HMS core, not served): done at once, either
// with success or with the failure it holds.
package com.huawei.hmf.tasks

class Task<T> internal constructor(private val failure: Exception?) {
    fun addOnSuccessListener(listener: (T?) -> Unit) = apply { if (failure == null) listener(null) }

    fun addOnFailureListener(listener: (Exception) -> Unit) = apply { failure?.let(listener) }
}
