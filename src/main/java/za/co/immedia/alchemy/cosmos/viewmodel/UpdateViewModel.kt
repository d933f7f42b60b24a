/*
 * Holds a single Boolean in LiveData that callers set through updateBoolean(Boolean) and observers
 * read through the read-only updateBoolean property.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UpdateViewModel  : ViewModel() {


    private val mutableUpdateBoolean = MutableLiveData<Boolean>()

    val updateBoolean: LiveData<Boolean>
        get() = mutableUpdateBoolean

    fun updateBoolean(updateVar: Boolean) {
        mutableUpdateBoolean.value = updateVar

    }
}
