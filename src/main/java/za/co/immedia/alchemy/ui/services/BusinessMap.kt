/*
 * Shows one service-directory business as a marker on a Google map. newInstance stores the
 * business in a field. onCreateView inflates the binding, and onViewCreated finds the child map
 * fragment and asks for the map asynchronously. The ready callback then places the marker, centres
 * the camera, and wires the info-window tap and the close button. If no business was set, the
 * callback returns without drawing anything.
 */
package za.co.immedia.alchemy.ui.services

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentBusinessMapBinding
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness

class BusinessMap() : Fragment() {

    private var binding: FragmentBusinessMapBinding? = null
    private var business: ServiceDirectoryBusiness? = null

    /**
     * Runs only after onViewCreated has requested the map, so the binding from onCreateView
     * already exists when the close button is touched.
     */
    private val callback = OnMapReadyCallback { googleMap ->

        val business = this.business ?: return@OnMapReadyCallback

        val latitude = business.businessLocation!!.latitude?.toDouble()
        val longitude = business.businessLocation!!.longitude?.toDouble()

        // A missing coordinate falls back to 0.0; for example, a null latitude and a longitude of
        // 28.0 give LatLng(0.0, 28.0).
        val industryCoordinates = LatLng(latitude ?: 0.0, longitude ?: 0.0)
        val markerOptions =
            MarkerOptions().position(industryCoordinates).title(business.name)
        val businessInfoWindow =
            googleMap.addMarker(markerOptions.snippet(business.address))

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(industryCoordinates))

        // Opens the business location in an external maps app
        googleMap.setOnInfoWindowClickListener {
            // The URI queries the raw coordinates with the name as a label, e.g. q=-26.2,28.0
            // (Name); a null coordinate is interpolated as the text null.
            val gmmIntentUri = Uri.parse("geo:0,0?q=$latitude,$longitude (${business.name})")

            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(mapIntent)
        }

        // Opens the marker's info window at once, so the name and address snippet show without a
        // tap.
        businessInfoWindow.showInfoWindow()
        binding!!.closeButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The close button is revealed only after the map has been set up.
        binding!!.closeButton.isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBusinessMapBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the map in the child fragment manager under R.id.map; if none is found, the
        // callback never runs.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)
    }

    companion object {

        @JvmStatic
        fun newInstance(business: ServiceDirectoryBusiness): BusinessMap {
            val searchCategoryFragment = BusinessMap()
            // The business is set only here, so creating the fragment any other way leaves the map
            // empty.
            searchCategoryFragment.business = business
            return searchCategoryFragment
        }
    }
}
