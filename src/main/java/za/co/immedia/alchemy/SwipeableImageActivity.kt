/*
 * Lets the user swipe through a list of image addresses passed as the serializable "ImageList"
 * extra, starting at the "ImagePosition" extra. onCreate inflates the binding and then calls init,
 * which reads the list, attaches the page listener and adapter, and moves to the starting page.
 * The inner PictureAdapter reads the activity's mAlbumList directly, so the page count and the
 * page contents follow the same list. Each page reuses the full-screen image layout and its
 * TouchImageView.
 */
package za.co.immedia.alchemy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import za.co.immedia.alchemy.databinding.ActivitySwipeableImageBinding
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.ui.TouchImageView

class SwipeableImageActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {
    private lateinit var binding: ActivitySwipeableImageBinding

    /**
     * Holds the list size, or 0 without a list, and is used only to bound the starting page.
     */
    private var mSize = 0
    private var mAlbumList: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySwipeableImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // The list is read before the adapter is set, so getCount sees it on the adapter's first
        // query.
        mAlbumList = intent.getSerializableExtra("ImageList") as ArrayList<String>
        val currentImagePosition = intent.getIntExtra("ImagePosition",0)
        binding.viewPager.addOnPageChangeListener(this)
        binding.viewPager.adapter = PictureAdapter(this)
        mSize = if (mAlbumList!=null) {
            mAlbumList!!.size
        } else {
            0
        }


        // The starting page is applied only when it lies inside the list. For example, with 5
        // images and position 7 the pager stays on page 0.
        if (currentImagePosition < mSize)
            binding.viewPager.currentItem = currentImagePosition
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when(id){
            // The toolbar's home button behaves like the back button.
            android.R.id.home ->{
                onBackPressed()
                true
            }
            else->{ super.onOptionsItemSelected(item)}
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }


    private inner class PictureAdapter(context: Context) : PagerAdapter(){

        private val mInflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return if (mAlbumList!=null) {
                mAlbumList!!.size
            }
            else{
                0
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The page is inflated without attaching it, then added by hand so the same view can
            // be returned as the page's key.
            val view: View = mInflater.inflate(R.layout.activity_full_screen_image, container, false)
            val fullScreenAttachment: TouchImageView = view.findViewById(R.id.fullScreenImageView)
            // Each list entry is expected to lack a URL scheme (for example, to start with "//"),
            // because "https:" is prepended here.
            loadImage(fullScreenAttachment,"https:" + mAlbumList!![position])
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, anyType: Any) {
            // The key is the inflated root view, so the layout's root must be a ConstraintLayout
            // or this cast throws.
            container.removeView(anyType as ConstraintLayout)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // A page matches its key only when it is the very view that instantiateItem returned.
            return view === obj
        }

    }
}
