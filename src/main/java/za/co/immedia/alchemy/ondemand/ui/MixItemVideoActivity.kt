package za.co.immedia.alchemy.ondemand.ui

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.tabs.TabLayoutMediator
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivityMixItemVideoBinding
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.showToast

/**
 * One on-demand programme ("child" of the "parent" segment in the extras): its header and
 * description over the player, and its episodes (OnDemandVideoProgramListFragment on the category
 * of the programme) below; the list hands its pages and taps to [addVideosToList] and [loadVideo].
 */
class MixItemVideoActivity : BaseActivity() {
    private lateinit var binding: ActivityMixItemVideoBinding
    private lateinit var player: SimpleExoPlayer
    private val videos = ArrayList<MixContentModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val child = intent.getSerializableExtra("child") as MixFeedMenuModel.Segment.ChildSegment
        val search = intent.getStringExtra("search").orEmpty()
        binding = ActivityMixItemVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = child.title
        binding.tvDescription.text = child.description
        binding.ivHeaderOnDemand.loadImage(child.image.ifEmpty { child.thumbImage })
        player = SimpleExoPlayer.Builder(this).build()
        binding.exoplayerView.player = player
        val categoryId = child.childSegmentCategoryId.ifEmpty { child.id }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int): Fragment =
                OnDemandVideoProgramListFragment.getInstance(categoryId, search)
        }
        TabLayoutMediator(binding.ondemandItemTabs, binding.viewPager) { tab, _ ->
            tab.text = getString(R.string.Home)
        }.attach()
    }

    fun addVideosToList(list: List<MixContentModel>) {
        videos.addAll(list)
    }

    /** Called when the list starts again from its first page, so [loadVideo]'s index stays the list's. */
    fun clearVideos() {
        videos.clear()
    }

    /** Plays the [i]th video of the list; premium content the user may not open is refused. */
    fun loadVideo(i: Int) {
        val model = videos[i]
        if (model.premium && !model.eligible) {
            showToast(this, getString(R.string.sign_in_to_view_premium_content))
            return
        }
        val content = model.meta?.content?.firstOrNull() ?: return
        val url = content.hlsUrl ?: content.url ?: return
        binding.tvDescription.text = model.meta?.description ?: content.description
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.play()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun setupComponent(appComponent: AlchemyComponent) {
    }
}
