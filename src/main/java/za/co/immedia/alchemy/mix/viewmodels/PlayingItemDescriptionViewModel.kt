/*
 * Holds one observable description string, replaced whole by each setDescription call.
 */
package za.co.immedia.alchemy.mix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PlayingItemDescriptionViewModel : ViewModel(){

    val description = MutableLiveData<String>()


    fun setDescription(description: String){
        // Assigning value directly requires the main thread.
        this.description.value = description
    }
}
