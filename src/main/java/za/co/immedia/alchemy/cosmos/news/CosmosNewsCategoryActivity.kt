/*
 * Shows the newsletter list during sign-up, with the user's current subscriptions ticked, and
 * sends back the ticked set. The flow runs in a fixed order. initViewModel fetches all
 * newsletters. That observer stores the list and then asks for the user's profile with the user's
 * token. The profile observer marks each subscribed ID as preChecked and only then builds the list
 * view. Tapping a row flips preChecked in place. Register sends every preChecked ID through
 * updateProfile. A successful update, a skip, or a null response ends the screen through
 * finishWithResult, which returns the country code and phone number.
 */
package za.co.immedia.alchemy.cosmos.news

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.adapter.NewsLetterAdapter
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.databinding.ActivityNewsCategoryBinding
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateNewsLetterRequest
import za.co.immedia.alchemy.remote.model.news.NewsLetter
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.ProgressDialog
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.helperkit.model.CosmosUser

class CosmosNewsCategoryActivity : AppCompatActivity() {
    private lateinit var cosmosViewModel: CosmosViewModel
    private var mProgressBar: ProgressDialog? = null
    private var mLaunchedFromOnboarding = false
    private var cosmosUser: CosmosUser? = null
    lateinit var binding: ActivityNewsCategoryBinding
    var countryCode: String? = null
    var cellPhoneNumber: String? = null
    /**
     * Each map is keyed by a newsletter ID in string form, and its NewsLetter value carries
     * preChecked, the selection state. The field stays null until the first fetch answers.
     */
    private var newsLetterResponse: ArrayList<Map<String, NewsLetter>>? = null
    private lateinit var newsLetterAdapter: NewsLetterAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent
        mLaunchedFromOnboarding = extras.getBooleanExtra("mLaunchedFromOnboarding", false)
        // The launching intent must carry a serializable "cosmosUser" extra; the non-null cast
        // throws if it is missing.
        cosmosUser = getIntent().getSerializableExtra("cosmosUser") as CosmosUser
        countryCode = getIntent().getStringExtra("countryCode")
        cellPhoneNumber = getIntent().getStringExtra("cellPhoneNumber")
        gone(binding.skipLayout.chevronLeft)
        gone(binding.skipLayout.chevronRight)
        // The logo is swapped only when the tenant news base URL is non-empty. getIdentifier
        // returns 0 when no drawable of that name is bundled, which selects the fallback logo.
        val tenantLogo = TenantConfig.getNewsBaseUrl()
        if (tenantLogo.isNotEmpty()) {
            val tenantLogoResId = resources.getIdentifier(
                "bg_about_tenant_logo_cropped_no_bg",
                "drawable", packageName)
            if (tenantLogoResId != 0) {
                binding.ivLoginLogo.setBackgroundResource(tenantLogoResId)
            } else binding.ivLoginLogo.setBackgroundResource(R.drawable.bg_about_tenant_logo)
        }
        initViewModel()
        binding.skipLayout.skipTextView.setOnClickListener {
            finishWithResult(Intent())
        }
        binding.btRegister.setOnClickListener {
            // With no list loaded, or an empty one, the screen closes at once and sends no
            // request.
            if (newsLetterResponse.isNullOrEmpty()) finishWithResult(Intent())
            else{
                showProgressDialog()
                val newsLetters: ArrayList<Int> = ArrayList()
                // Flattens every map into the IDs whose preChecked is true. For example, [{"3":
                // preChecked true}, {"7": preChecked false}] gives [3]. Keys must parse as
                // integers, because toInt throws otherwise.
                newsLetterResponse?.map { m ->
                    m.forEach {
                        it.value?.apply {
                            if (preChecked) newsLetters.add(it.key.toInt())
                        }
                    }
                }
                FileLog.d("NewsLetter List ${newsLetters.size}")
                // Without a token, no update is sent and the screen stays open.
                cosmosUser?.token?.let { it1 -> cosmosViewModel.updateProfile(CosmosUpdateNewsLetterRequest(newsLetters), it1) }
            }

        }

    }

    private fun initViewModel() {
        cosmosViewModel = ViewModelProvider(this).get(CosmosViewModel::class.java)
        // Any non-null update response closes the screen, but a null one leaves it open.
        cosmosViewModel.updateNewsProfileResponse.observe(this) { user ->
            hideProgressDialog()
            user?.let {
                finishWithResult(Intent())
            }
        }
        // A non-null list starts the profile request, so the ticks are applied before anything is
        // shown. A null list closes the screen.
        cosmosViewModel.newsLetterResponse.observe(this) { list ->
            hideProgressDialog()
            list?.also {
                Log.d("NEWS Letters", it.toString())
                newsLetterResponse = it.data?.data
                binding.tvAppName.text = list.data?.name
                binding.tvDescription.text = list.data?.text
                showProgressDialog()
                cosmosUser?.token?.let { it1 -> cosmosViewModel.getNewsLettersProfile(it1) }
            } ?: run {
                finishWithResult(Intent())
            }
        }
        cosmosViewModel.newsLetterProfileResponse.observe(this) { response ->
            hideProgressDialog()
            response?.also {
                Log.d("NEWS Profile", it.toString())
                if (it.newsletters.isNullOrEmpty()) {
                    initRecyclerView()
                    newsLetterResponse?.let { list -> newsLetterAdapter.addItems(list) }
                } else {
                    // Mark the newsletters the user is already subscribed to
                    newsLetterResponse?.forEach {
                        it.forEach { m ->
                            if (response!!.newsletters!!.contains(m.key.toInt()))
                                m.value?.preChecked = true
                        }
                    }
                    initRecyclerView()
                    newsLetterResponse?.let { it1 -> newsLetterAdapter.addItems(it1) }
                }


            } ?: run {
                finishWithResult(Intent())
            }
        }
        // The fetch starts only while nothing is loaded.
        if (newsLetterResponse == null) {
            showProgressDialog()
            cosmosViewModel.getAllNewsLetters()
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    private fun initRecyclerView(){
        // The click callback toggles preChecked on every entry of the tapped map, turning true
        // into false and false into true; entries with a null value are skipped. Only that row is
        // then redrawn.
        newsLetterAdapter= NewsLetterAdapter(arrayListOf()) { newsCategoryItem, position ->
            newsCategoryItem.forEach { m ->
                run {
                    m.value?.preChecked = m.value?.preChecked == false
                }
            }
            newsLetterAdapter.notifyItemChanged(position)
        }
        binding.feedRecyclerView.adapter = newsLetterAdapter
        binding.feedRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        val mLayoutManager = LinearLayoutManager(this)
        binding.feedRecyclerView.layoutManager = mLayoutManager
    }

    private fun finishWithResult(intent: Intent) {
        intent.putExtra("countryCode", countryCode)
        intent.putExtra("cellPhoneNumber", cellPhoneNumber)
        // Every exit uses result code 5, with the two phone fields copied from the launching
        // intent.
        setResult(5, intent)
        finish()
    }

    /**
     * The dialog is created once and reused, and tapping outside it does not dismiss it.
     */
    fun showProgressDialog() {
        if (mProgressBar == null) {
            mProgressBar = ProgressDialog(this)
            mProgressBar!!.setCanceledOnTouchOutside(false)
        }
        mProgressBar!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mProgressBar != null)
            mProgressBar!!.dismiss()
    }

    fun hideProgressDialog() {
        mProgressBar?.dismiss()
    }
    companion object{
        fun newInstance(launchedFromOnboarding: Boolean, cosmosUser: CosmosUser, countryCode: String?, cellPhoneNumber: String?): CosmosNewsCategoryActivity {
            val bundle = Bundle()
            bundle.putBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", launchedFromOnboarding)
            val result = CosmosNewsCategoryActivity()
            result.mLaunchedFromOnboarding = launchedFromOnboarding
            result.cosmosUser= cosmosUser
            result.countryCode=countryCode
            result.cellPhoneNumber=cellPhoneNumber
            return result

        }
    }
}
