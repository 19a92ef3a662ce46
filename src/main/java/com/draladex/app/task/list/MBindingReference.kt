/*
 * Exposes the fragment's mBinding as a bound, mutable property reference whose reads and writes go
 * straight to that fragment instance.
 */
package com.draladex.app.task.list

import com.draladex.databinding.TaskListBinding
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MBindingReference(fragment: TaskListFragment) : MutablePropertyReference0Impl(fragment, TaskListFragment::class.java, "mBinding", "getMBinding()Lcom/draladex/databinding/TaskListBinding;", 0) {
    override fun get(): Any? {
        return (receiver as TaskListFragment).mBinding
    }

    /**
     * The value must be a non-null TaskListBinding, or the cast throws.
     */
    override fun set(value: Any?) {
        (receiver as TaskListFragment).mBinding = value as TaskListBinding
    }
}
