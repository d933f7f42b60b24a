/*
 * Shares a search string between observers and decides, per search, whether a fetch should run,
 * updating the activity's query first.
 */
package za.co.immedia.alchemy.mix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import za.co.immedia.alchemy.ui.home.HomeActivity

class SharedViewModel:ViewModel (){

    val searchText = MutableLiveData<String>()

    fun searchedText(item:String){
        searchText.value = item
    }

    fun shouldFetch(
        activity: HomeActivity,
        search: String
    ): Boolean {
        // Blank or empty input returns false and leaves the activity's query untouched.
        if (search.isNotBlank()) {
            // The "_CLEAR_" marker resets the query to empty yet still returns true, so a fetch
            // runs.
            if (search == "_CLEAR_") {
               activity.setSearchQuery("")
            } else {
                activity.setSearchQuery(search)
            }
            return true
        }
        return false
    }
}
