/*
 * Shows one image full screen with an optional caption, both read from the launching intent's
 * "ImageUrl" and "description" extras.
 */
package za.co.immedia.alchemy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import za.co.immedia.alchemy.databinding.ActivityFullScreenImageBinding
import za.co.immedia.alchemy.utils.loadImage

class FullScreenImageActivity : AppCompatActivity() {
    lateinit var binding: ActivityFullScreenImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If either extra is missing, that view is left as the layout defines it.
        intent.getStringExtra("ImageUrl")?.let { loadImage(binding.fullScreenImageView, it) }
        intent.getStringExtra("description")?.let { binding.attachmentText.text = it }
    }
}
