/*
 * Callbacks a services fragment uses to ask its host to open a category, business or action, and
 * to read back the current category and business.
 */
package za.co.immedia.alchemy.ui.services;

import android.os.Bundle;

import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness;

public interface SDFragmentInteractionListener {

    void goToCategory(String categoryId, String categoryName);

    void goToBusiness(ServiceDirectoryBusiness businessDetail);

    void goToActionIntent(int actionCode, Bundle intentData);

    String getCategoryId();

    ServiceDirectoryBusiness getBusinessDetail();
}
