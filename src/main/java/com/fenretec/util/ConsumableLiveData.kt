/*
 * Wraps MutableLiveData so that, with consume set, each setValue reaches at most one observer
 * callback; with it unset, values pass straight through.
 */
package com.fenretec.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class ConsumableLiveData<T> @JvmOverloads constructor(var consume: Boolean = false) :
    MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { value ->
            if (consume) {
                // Only the first wrapped observer to clear the shared flag delivers; a later
                // redelivery finds it false and is dropped.
                if (pending.compareAndSet(true, false))
                    observer.onChanged(value)
            } else {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
