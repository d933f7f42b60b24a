/*
 * Shows the details of one service-directory business and passes the user's taps to an injected
 * presenter. The presenter then calls back through the view setters to fill in the title, likes,
 * address, description and image, or to disable buttons. onCreate builds the Dagger component.
 * Each refreshView call takes the business from the interaction listener and wires every action
 * button to the presenter. The listener comes from newInstance or, after the system recreates the
 * fragment, from onAttach. Navigation requests go out through that listener, and the map overlay
 * goes through the parent fragment manager.
 */
package za.co.immedia.alchemy.ui.services

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import javax.inject.Provider
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentServiceDirBusinessDetailBinding
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.SDBusinessDetailModule
import za.co.immedia.alchemy.di.interfaces.DaggerSDBusinessDetailComponent
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.services.interfaces.SDBusinessDetailPresenter
import za.co.immedia.alchemy.ui.services.interfaces.SDBusinessDetailView
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness

class SDBusinessDetailFragment : BaseFragment(), SDBusinessDetailView {

    private lateinit var binding: FragmentServiceDirBusinessDetailBinding

    /**
     * Must be set before refreshView or transitionTo runs, since both read it without a check.
     */
    private lateinit var sdFragmentInteractionListener: SDFragmentInteractionListener

    /**
     * Assigned only in refreshView. The click handlers read this field when tapped, so they act on
     * whichever business the last refresh stored.
     */
    private lateinit var businessDetail: ServiceDirectoryBusiness

    @Inject lateinit var sdBusinessDetailPresenter: SDBusinessDetailPresenter
    @Inject lateinit var compositeSubscriptionProvider: Provider<CompositeSubscription>
    /**
     * Created lazily by getCompositeSubscription and replaced once it has been unsubscribed.
     */
    private var compositeSubscription: CompositeSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, before any click handler or view callback reaches
        // sdBusinessDetailPresenter. analyticsTracker is passed as it stands at this moment.
        DaggerSDBusinessDetailComponent.builder()
            .alchemyComponent(App.getInstance().getComponent())
            .alchemyModule(AlchemyModule(activity as Context))
            .sDBusinessDetailModule(SDBusinessDetailModule(
                analyticsTracker, this
            ))
            .build()
            .inject(this)

        // get screen nav string from strings
        if (isResumed) {
            analyticsTracker?.run {
                val screenString = requireActivity().resources.getString(R.string.screen_directory_business)
                sendScreen(screenString)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentServiceDirBusinessDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun refreshView() {
        // When the listener returns null, nothing changes: earlier handlers, the stored business
        // and the shown values all stay.
        sdFragmentInteractionListener.getBusinessDetail()?.let {
            businessDetail = it
            binding.ivServiceDirBusinessActionEmail.setOnClickListener {
                // A null email or name reaches the presenter as an empty string, and the same
                // holds for the phone number and URL below.
                sdBusinessDetailPresenter.onClickEmail(businessDetail.email ?: "", businessDetail.name ?: "")
            }
            binding.ivServiceDirBusinessActionCall.setOnClickListener {
                sdBusinessDetailPresenter.onClickCall(businessDetail.phoneNumber ?: "", businessDetail.name ?: "")
            }
            binding.ivServiceDirBusinessActionShare.setOnClickListener {
                sdBusinessDetailPresenter.onClickShare(businessDetail)
            }
            binding.ivServiceDirBusinessLikes.setOnClickListener {
                sdBusinessDetailPresenter.onClickLike(businessDetail)
            }
            binding.ivServiceDirBusinessActionWebsite.setOnClickListener {
                sdBusinessDetailPresenter.onClickWebsite(businessDetail.businessUrl ?: "")
            }
            binding.ivServiceDirBusinessActionLocation.setOnClickListener {
                sdBusinessDetailPresenter.onClickLocation(businessDetail)
            }
            // populateUI only disables these two, so a business that has them shows them again
            binding.ivServiceDirBusinessActionWebsite.alpha = 1f
            binding.ivServiceDirBusinessActionLocation.visibility = View.VISIBLE
            // Runs after the reset above, so any disable call the presenter makes for this
            // business takes effect.
            sdBusinessDetailPresenter.populateUI(businessDetail)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the system recreates the fragment, newInstance has not run, so the host supplies the listener.
        if (!::sdFragmentInteractionListener.isInitialized) {
            // Takes the first fragment in the activity's fragment manager that implements the
            // listener. If there is none, the field stays uninitialised.
            activity?.supportFragmentManager?.fragments?.filterIsInstance<SDFragmentInteractionListener>()?.firstOrNull()?.let { sdFragmentInteractionListener = it }
        }
    }

    override fun onDetach() {
        // clear() unsubscribes the held subscriptions but keeps the composite open, so
        // getCompositeSubscription can reuse it after a later attach.
        compositeSubscription?.clear()
        sdBusinessDetailPresenter.onDetach()
        super.onDetach()
    }

    fun getCompositeSubscription(): CompositeSubscription? {
        // An unsubscribed composite would unsubscribe anything added to it at once, so a fresh one
        // is taken from the provider.
        if (compositeSubscription == null || compositeSubscription!!.isUnsubscribed) {
            compositeSubscription = compositeSubscriptionProvider.get()
        }
        return compositeSubscription
    }

    override fun setTitle(title: String) {
        binding.tvServiceDirBusinessTitle.text = title
    }

    override fun setLikesIcon(resourceId: Int) {
        binding.ivServiceDirBusinessLikes.setImageResource(resourceId)
    }

    override fun setLikeText(isLiked: Boolean, count: Int) {
        // The count is shown as given; only the colour depends on isLiked.
        binding.tvServiceDirBusinessLikes.text = count.toString()
        binding.tvServiceDirBusinessLikes.setTextColor(if (isLiked)
            ContextCompat.getColor(requireContext(), R.color.like_red)  // If liked
            else ContextCompat.getColor(requireContext(), R.color.like_gray))  // If not liked
    }

    override fun setStreetAddress(streetAddress: String) {
        binding.tvServiceDirBusinessStreetAddress.text = streetAddress
    }

    override fun setDescription(description: String) {
        binding.tvServiceDirBusinessDescription.text = description
    }

    override fun setDisplayImage(url: String) {
        imageLoader.loadImageCenterFit(context, url, binding.ivBusinessImage)
    }

    override fun showAlertDialog(title: String, message: String) {
        showDialog(title, message)
    }

    override fun transitionTo(requestCode: Int, bundle: Bundle) {
        // requestCode and bundle pass unchanged to the listener, which carries out the navigation.
        sdFragmentInteractionListener.goToActionIntent(requestCode, bundle)
    }

    override fun disableWebsiteButton() {
        // The button stays visible and clickable at half opacity; refreshView puts it back to 1f.
        binding.ivServiceDirBusinessActionWebsite.alpha = 0.5f
    }

    override fun disableLocationButton() {
        binding.ivServiceDirBusinessActionLocation.visibility = View.GONE
    }

    override fun openMapDialog(business: ServiceDirectoryBusiness) {
        // The frame must be visible for the map added into it to show. The transaction is put on
        // the back stack as "BusinessMap", so Back removes the map fragment.
        binding.detailMapFrame.visibility = View.VISIBLE

        val mapFragment = BusinessMap.newInstance(business)
        val fragmentManager: FragmentManager = parentFragmentManager

        fragmentManager.beginTransaction()
            .add(binding.detailMapFrame.id, mapFragment)
            .addToBackStack("BusinessMap")
            .commit()
    }

    companion object {
        const val TAG = "SDBusinessDetailFragment"
        /**
         * The listener is set on the instance rather than in the arguments, so it is lost when the
         * system recreates the fragment, and onAttach then looks it up.
         */
        fun newInstance(sdFragmentInteractionListener: SDFragmentInteractionListener): SDBusinessDetailFragment {
            val sdBusinessDetailFragment = SDBusinessDetailFragment()
            sdBusinessDetailFragment.sdFragmentInteractionListener = sdFragmentInteractionListener
            return sdBusinessDetailFragment
        }
    }
}
