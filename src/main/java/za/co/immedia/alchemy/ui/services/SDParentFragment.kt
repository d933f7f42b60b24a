/*
 * Hosts the service directory as a three-page pager of child fragments: categories, listings and
 * business detail, reached only by code because swiping is disabled. Each page calls back through
 * SDFragmentInteractionListener. goToCategory and goToBusiness store the chosen category or
 * business, switch page and refresh the matching child, which then reads the stored value through
 * getCategoryId or getBusinessDetail. backPressed walks back one page at a time and leaves the
 * directory from the first page. goToActionIntent turns request codes into email, dial, share or
 * browser intents, launched through the overridden startActivity.
 */
package za.co.immedia.alchemy.ui.services

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import timber.log.Timber

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentServiceDirectoryBinding
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.components.CustomDialog
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness

class SDParentFragment : BaseFragment(), SDFragmentInteractionListener {

    private lateinit var binding: FragmentServiceDirectoryBinding
    /**
     * Set by goToCategory and restored from saved state; getCategoryId requires it to be non-null.
     */
    private var currentCategoryId: String? = null
    private var currentBusinessDetail: ServiceDirectoryBusiness? = null
    /**
     * Gate checked by the overridden startActivity: a launch goes through only after a
     * goToActionIntent branch has set this to true.
     */
    private var startActionIntent: Boolean = false

    companion object {
        const val TAG = "SDParentFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentServiceDirectoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated directory keeps the category its restored listings page refreshes.
        savedInstanceState?.getString("categoryId")?.let { currentCategoryId = it }

        // The pages are this fragment's children, so they go when the directory goes, however it is left.
        val adapter = ViewPagerAdapter(
            this
        )

        // Each page gets this fragment as its listener, so its navigation and action requests come
        // back here.
        val sdFragmentInteractionListener: SDFragmentInteractionListener = this
        val sdCategoriesFragment =
            SDCategoriesFragment.newInstance(sdFragmentInteractionListener)
        val sdListingsFragment =
            SDListingsFragment.newInstance(sdFragmentInteractionListener)
        val sdBusinessDetailFragment =
            SDBusinessDetailFragment.newInstance(sdFragmentInteractionListener)

        // The order fixes the page indices used elsewhere: 0 is categories, 1 is listings and 2 is
        // business detail.
        adapter.addFragment(sdCategoriesFragment)
        adapter.addFragment(sdListingsFragment)
        adapter.addFragment(sdBusinessDetailFragment)

        binding.flFragmentContainer.adapter = adapter
        // With swiping off, the page changes only through goToCategory, goToBusiness and
        // backPressed.
        binding.flFragmentContainer.isUserInputEnabled = false
    }

    override fun goToCategory(
        categoryId: String,
        name: String
    ) {
        // The id is stored before the refresh so that the listings page reads the new category
        // through getCategoryId.
        currentCategoryId = categoryId
        binding.flFragmentContainer.currentItem = 1

        // Every listings fragment the child manager holds is refreshed: the pages of this pager.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SDListingsFragment) {
                fragment.refreshView()
            }
        }
    }

    override fun goToBusiness(businessDetail: ServiceDirectoryBusiness) {
        currentBusinessDetail = businessDetail
        binding.flFragmentContainer.currentItem = 2

        for (fragment in childFragmentManager.fragments) {
            if (fragment is SDBusinessDetailFragment) {
                fragment.refreshView()
            }
        }
    }

    /**
     * Returns true only when the directory itself is left from the first page. From the listings
     * or detail page it steps back one page and returns false; for example, page 2 goes to page 1.
     */
    fun backPressed(): Boolean {
        // Leave the back press alone while the business map is showing
        for (fragment in childFragmentManager.fragments) {
            if (fragment is BusinessMap) {
                return false
            }
        }

        when (binding.flFragmentContainer.currentItem) {
            0 -> {
                // pop the directory's own back stack entry, once
                requireActivity().supportFragmentManager.popBackStack()
                // Each page is removed in its own transaction. Both these commits and the back
                // stack pop are queued, not run immediately.
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is SDBusinessDetailFragment) {
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                    if (fragment is SDCategoriesFragment) {
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                    if (fragment is SDListingsFragment) {
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                }

                return true
            }
            1 -> binding.flFragmentContainer.currentItem = 0
            2 -> binding.flFragmentContainer.currentItem = 1
        }

        return false
    }

    override fun goToActionIntent(requestCode: Int, bundle: Bundle) {
        val intent = Intent()

        when (requestCode) {
            1 -> { // email
                startActionIntent = true

                intent.action = Intent.ACTION_SENDTO
                intent.data = Uri.parse("mailto:" + bundle.getString("INTENT_CODE_BUSINESS_EMAIL"))

                startActivity(intent)
            }
            2 -> { // phone call
                // The dial intent is built and launched only from the dialog's positive button.
                // Cancel just dismisses the dialog and leaves startActionIntent unchanged.
                CustomDialog.newBuilder(activity as Context?)
                    .setTitle(
                        getString(R.string.action_call)
                                + " " + bundle["name"] + "?"
                    )
                    .setMessage(getString(R.string.alert_call_message))
                    .setPositiveButton(R.string.action_call) {
                        startActionIntent = true

                        intent.action = Intent.ACTION_DIAL
                        intent.data =
                            Uri.parse("tel:" + bundle.getString("INTENT_CODE_BUSINESS_PHONE_NUMBER"))

                        startActivity(intent)
                    }
                    .setNegativeButton(R.string.action_cancel) { dialog -> dialog.dismiss() }
                    .show()
            }
            3 -> { // share
                startActionIntent = true

                intent.action = Intent.ACTION_SEND
                // trimIndent strips the shared leading whitespace, so each field begins its own
                // line at the left margin. Fields that were blank already hold the presenter's
                // unavailable text.
                intent.putExtra(
                    Intent.EXTRA_TEXT, """
                    Business Name: ${bundle.getString("INTENT_CODE_BUSINESS_NAME")}
                    Phone Number: ${bundle.getString("INTENT_CODE_BUSINESS_PHONE_NUMBER")}
                    Website: ${bundle.getString("INTENT_CODE_BUSINESS_URL")}
                    Email: ${bundle.getString("INTENT_CODE_BUSINESS_EMAIL")}
                    Address: ${bundle.getString("INTENT_CODE_BUSINESS_ADDRESS")}
                    """.trimIndent()
                )
                intent.type = "text/plain"

                startActivity(intent)
            }
            4 -> { // open in browser
                startActionIntent = true
                val businessUrl = bundle.getString("INTENT_CODE_BUSINESS_URL")

                val browserIntent = Intent(Intent.ACTION_VIEW)
                // If no installed app can open the parsed address, startActivity throws
                // ActivityNotFoundException, which the override below catches.
                browserIntent.data = Uri.parse(businessUrl)
                startActivity(browserIntent)
            }
        }
    }

    /**
     * Throws if no category has been chosen or restored yet, so the listings page must ask only
     * after goToCategory or a restore.
     */
    override fun getCategoryId(): String {
        return currentCategoryId!!
    }

    /**
     * The business is not written in onSaveInstanceState, so after recreation this stays null
     * until goToBusiness runs again.
     */
    override fun getBusinessDetail(): ServiceDirectoryBusiness {
        return currentBusinessDetail!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("categoryId", currentCategoryId)
    }

    /**
     * Overrides Fragment.startActivity so that every launch from this fragment goes through the
     * activity only while startActionIntent is set; otherwise an error dialog is shown. An intent
     * with no matching app is caught and its stack trace printed.
     */
    override fun startActivity(intent: Intent) {
        try {
            if (startActionIntent) {
                Timber.tag(TAG).i("goToActionIntent all Permissions granted")
                this.requireActivity().startActivity(intent)
            } else {
                Timber.tag(TAG).i("goToActionIntent Permissions not granted")
                super.showDialog("Error", "Permissions not granted")
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
