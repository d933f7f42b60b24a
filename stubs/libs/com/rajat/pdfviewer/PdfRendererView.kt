// Stand-in for the Pdf-Viewer library's PdfRendererView (com.rajat.pdfviewer): downloads a PDF and shows it page by page with android.graphics.pdf.PdfRenderer.
package com.rajat.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.IOException
import java.net.URL

enum class PdfQuality { NORMAL }

enum class PdfEngine { INTERNAL }

class PdfRendererView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface StatusCallBack {
        fun onDownloadStart() {}
        fun onDownloadSuccess() {}
    }

    private var statusListener: StatusCallBack? = null

    fun setStatusListener(callback: StatusCallBack) {
        statusListener = callback
    }

    /** Downloads on a background thread; the listener hears of it on the main thread. */
    fun initWithUrl(url: String, pdfQuality: PdfQuality, engine: PdfEngine) {
        // pdfQuality and engine are ignored; pages are always drawn at this view's width, whereas
        // the library scales rendering by the chosen quality.
        val main = Handler(Looper.getMainLooper())
        Thread {
            main.post { statusListener?.onDownloadStart() }
            val file = File(context.cacheDir, "pdf_${url.hashCode()}.pdf")
            try {
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                main.post {
                    statusListener?.onDownloadSuccess()
                    initWithFile(file)
                }
            } catch (e: IOException) {
                // A failed download only deletes the partial file and tells the listener nothing;
                // the library would call onError.
                file.delete()
            }
        }.start()
    }

    /** A file the platform cannot open shows no pages (the library reports it to onError, which the app does not use). */
    fun initWithFile(file: File) {
        val renderer = try {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        } catch (e: Exception) {
            return
        }
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = renderer.pageCount

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val page = ImageView(parent.context)
                page.adjustViewBounds = true
                page.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                return object : ViewHolder(page) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                renderer.openPage(position).use { page ->
                    val w = if (width > 0) width else resources.displayMetrics.widthPixels
                    val bitmap = Bitmap.createBitmap(w, w * page.height / page.width, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    (holder.itemView as ImageView).setImageBitmap(bitmap)
                }
            }
        }
    }
}
