/*
 * Shows the newsletter categories a user can subscribe to and sends back the chosen set. Loading
 * runs as two chained requests: all newsletters are fetched first, and only once they arrive is
 * the user's profile fetched, so subscribed entries can be marked preChecked before the list is
 * built. The preChecked flags on the shared newsLetterResponse maps are the single selection
 * state: the list's click callback toggles them and the update button reads them. One progress
 * dialog is shown before each request and hidden when its result is observed.
 */
package za.co.immedia.alchemy.cosmos.news

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.adapter.NewsLetterAdapter
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.databinding.ActivityCosmosNewsLettersBinding
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateNewsLetterRequest
import za.co.immedia.alchemy.remote.model.news.NewsLetter
import za.co.immedia.alchemy.utils.showAlertDialog
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.ProgressDialog
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.CosmosUser
import androidx.appcompat.app.AppCompatActivity

class CosmosNewsLetterActivity : AppCompatActivity() {
    private var mProgressBar: ProgressDialog? = null
    private lateinit var cosmosViewModel: CosmosViewModel
    private var cosmosUser: CosmosUser? = null
    private lateinit var newsLetterAdapter: NewsLetterAdapter
    /**
     * Each map holds newsletters keyed by their numeric id as a string. Keys are parsed with
     * toInt, so a non-numeric key throws NumberFormatException.
     */
    private var newsLetterResponse: ArrayList<Map<String, NewsLetter>>? = null
    lateinit var binding: ActivityCosmosNewsLettersBinding


    companion object {

        fun newInstance(): CosmosNewsLetterActivity {
            return CosmosNewsLetterActivity()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCosmosNewsLettersBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setupToolbar()
        val logoUrl = TenantConfig.getNewsBaseUrl()

        // The logo is replaced only when a news base URL is configured. getIdentifier returns 0
        // when the cropped drawable is missing from this package, and the plain tenant logo is
        // used instead.
        if (logoUrl.isNotEmpty()) {
            val resourceId = resources.getIdentifier(
                "bg_about_tenant_logo_cropped_no_bg",
                "drawable",
                packageName
            )
            if (resourceId != 0) {
                binding.ivLoginLogo.setBackgroundResource(resourceId)
            } else {
                binding.ivLoginLogo.setBackgroundResource(R.drawable.bg_about_tenant_logo)
            }
        }

        initViewModel()

        binding.btUpdate.setOnClickListener {
            // With nothing loaded there is no selection to send, so no request is made.
            if (!newsLetterResponse.isNullOrEmpty()) {
                showProgressDialog()
                // Gathers the ids of every preChecked entry across all category maps. For example,
                // maps {"3": checked} and {"7": unchecked, "9": checked} yield [3, 9].
                val items = arrayListOf<Int>()
                newsLetterResponse?.forEach { newsCategory ->
                    newsCategory.keys.forEach { key ->
                        if (newsCategory[key]?.preChecked == true) {
                            items.add(key.toInt())
                        }
                    }
                }

                FileLog.d("NewsLetter List ${items.size}")

                val request = CosmosUpdateNewsLetterRequest(items)
                // The reply arrives through updateProfileResponse, which is observed in
                // initViewModel.
                cosmosViewModel.updateProfile(
                    request,
                    AppHelper.getInstance().getCosmosUser(this).token
                )
            } else {
                finishWithResult(Intent())
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { v: View? -> onBackPressed() })
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.title_newsletters)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }


    private fun initViewModel() {
        cosmosViewModel = ViewModelProvider(this).get(CosmosViewModel::class.java)
        // A null or empty error counts as success. Otherwise the dialog shown by the update button
        // is hidden and the error text is displayed.
        cosmosViewModel.updateProfileResponse.observe(this, { response ->
            if (response != null) {
                if (response.error.isNullOrEmpty()) {
                    finishWithResult(Intent())
                } else {
                    hideProgressDialog()
                    showAlertDialog(this, getString(R.string.app_name), response.error.toString()) {}
                }
            }
        })


        cosmosViewModel.updateNewsProfileResponse.observe(this, { response ->
            hideProgressDialog()
            if (response != null) {
                FileLog.d("NewsLetters Updated")
                Toast.makeText(this, getString(R.string.news_letter_updated), Toast.LENGTH_SHORT)
                    .show()
            }
        })

        cosmosViewModel.newsLetterResponse.observe(this, { response ->
            hideProgressDialog()
            if (response != null) {
                Log.d("NEWS Letters", response.toString())
                // This is stored before the profile request is made, because the profile observer
                // marks entries in this same list.
                this.newsLetterResponse = response.data?.data
                binding.tvAppName.text = response.data?.name
                binding.tvDescription.text = response.data?.text
                showProgressDialog()
                cosmosViewModel.getNewsLettersProfile(
                    AppHelper.getInstance().getCosmosUser(this).token
                )
            } else {
                finishWithResult(Intent())
            }
        })

        cosmosViewModel.newsLetterProfileResponse.observe(this, { response ->
            hideProgressDialog()
            if (response != null) {
                Log.d("NEWS Profile", response.toString())
                if (!response.newsletters.isNullOrEmpty()) {
                    // Pre-check the newsletters the user is already subscribed to
                    newsLetterResponse?.forEach { newsCategory ->
                        newsCategory.keys.forEach { key ->
                            if (response.newsletters!!.contains(key.toInt())) {
                                newsCategory[key]?.preChecked = true
                            }
                        }
                    }
                    initRecyclerView()
                    newsLetterResponse?.let { newsLetterAdapter.addItems(it) }
                } else {
                    initRecyclerView()
                    newsLetterResponse?.let { newsLetterAdapter.addItems(it) }
                }
            } else {
                finishWithResult(Intent())
            }
        })

        // The observers above are registered before this request starts the load chain. When data
        // is already held, no fetch is started.
        if (newsLetterResponse == null) {
            showProgressDialog()
            cosmosViewModel.getAllNewsLetters()
        }
    }


    private fun initRecyclerView() {
        // The adapter starts empty and is filled by addItems from the profile observer. A click
        // flips preChecked on every entry in the clicked map, then redraws only the row at pos.
        newsLetterAdapter = NewsLetterAdapter(arrayListOf(),
            { newsCategoryItem, pos ->
                newsCategoryItem.keys.forEach { key ->
                    newsCategoryItem[key]?.preChecked = !(newsCategoryItem[key]?.preChecked ?: false)
                }
                newsLetterAdapter.notifyItemChanged(pos)
            })
        binding.feedRecyclerView.adapter = newsLetterAdapter
        binding.feedRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        val manager = LinearLayoutManager(this)
        binding.feedRecyclerView.layoutManager = manager
    }


    /**
     * Creates one dialog lazily and reuses it for every request. Touching outside the dialog does
     * not cancel it.
     */
    fun showProgressDialog() {
        if (mProgressBar == null) {
            mProgressBar = ProgressDialog(this)
            mProgressBar?.setCanceledOnTouchOutside(false)
        }
        mProgressBar?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so that a still-visible dialog is not left attached to a destroyed
        // activity.
        mProgressBar?.dismiss()
    }

    fun hideProgressDialog() {
        mProgressBar?.dismiss()
    }

    private fun finishWithResult(intent: Intent) {
    }


}
