// Stand-in for the Pdf-Viewer library's PdfViewerActivity (com.rajat.pdfviewer): a screen showing one PDF from a URL or a local file.
package com.rajat.pdfviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.File

class PdfViewerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val view = PdfRendererView(this)
        setContentView(view)
        intent.getStringExtra(EXTRA_URL)?.let { view.initWithUrl(it, PdfQuality.NORMAL, PdfEngine.INTERNAL) }
        intent.getStringExtra(EXTRA_PATH)?.let { view.initWithFile(File(it)) }
    }

    companion object {
        private const val EXTRA_URL = "pdf_file_url"
        private const val EXTRA_PATH = "pdf_file_path"
        private const val EXTRA_TITLE = "pdf_file_title"

        /**
         * directoryName and enableDownload are ignored in this stub, unlike the library, which
         * offers a download into that folder when enableDownload is set.
         */
        fun launchPdfFromUrl(context: Context?, pdfUrl: String?, pdfTitle: String?, directoryName: String?, enableDownload: Boolean): Intent =
            Intent(context, PdfViewerActivity::class.java).putExtra(EXTRA_URL, pdfUrl).putExtra(EXTRA_TITLE, pdfTitle)

        fun launchPdfFromPath(context: Context?, path: String?, pdfTitle: String?, directoryName: String?, enableDownload: Boolean): Intent =
            Intent(context, PdfViewerActivity::class.java).putExtra(EXTRA_PATH, path).putExtra(EXTRA_TITLE, pdfTitle)
    }
}
