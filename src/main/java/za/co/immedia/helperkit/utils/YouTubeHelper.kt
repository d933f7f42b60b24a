package za.co.immedia.helperkit.utils

import java.util.regex.Pattern

/*
YouTubeHelper class is created to handle youtube videos used within the
application by extracting the video ID required to make youtube API calls
*/
object YouTubeHelper {

    private const val URL_REGEX = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/"
    /**
     * Tried in this order and the first match wins. "watch?v=abc&t=1" gives "abc" from the first
     * pattern, and the last one takes a leading run of ID characters from whatever is left.
     */
    private val VIDEO_ID_REGEX = arrayOf("\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-]*)")
    private val URL_PATTERN = Pattern.compile(URL_REGEX)

    /**
     * Replaces the youtube link's protocol and domain if present and returns the modified string.
     *
     * @param url valid youtube URL of any format
     * @return a new modified string with stripped off protocol and domain
     */
    @JvmStatic
    private fun youTubeLinkWithoutProtocolAndDomain(url: String?): String? {
        // A null url throws here because of the cast.
        val matcher = URL_PATTERN.matcher(url as CharSequence)
        return if (matcher.find()) {
            val pattern = matcher.group()
            // replace removes every occurrence of the matched prefix text, not only the leading
            // one.
            url.replace(pattern, "")
        } else {
            url
        }
    }

    /**
     * Checks whether the given url starts with a youtube protocol and domain.
     *
     * @param url a URL of any format
     * @return true if the url is a youtube URL, else false
     */
    @JvmStatic
    fun isYoutubeUrl(url: String?): Boolean {
        val matcher = URL_PATTERN.matcher(url as CharSequence)
        return matcher.find()
    }

    /**
     * Extracts video ID from the youtube url and returns it as a string.
     *
     * @param url valid youtube URL of any format
     * @return the video ID of youtube, if found, else null
     */
    @JvmStatic
    fun extractVideoIdFromUrl(url: String?): String? {
        val newUrl = youTubeLinkWithoutProtocolAndDomain(url)
        for (regex in VIDEO_ID_REGEX) {
            val compiledPattern = Pattern.compile(regex)
            val matcher = compiledPattern.matcher(newUrl as CharSequence)
            if (matcher.find()) {
                return matcher.group(1)
            }
        }
        return null
    }

    @JvmStatic
    fun getVideoId(youtubeUrl: String?): String {
        var videoId = ""
        // Only non-blank strings starting with "http" are examined; anything else returns "".
        if (youtubeUrl != null && (youtubeUrl.trim { it <= ' ' }).length > 0 && youtubeUrl.startsWith("http")) {
            val expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*"
            val input: CharSequence = youtubeUrl
            val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(input)
            if (matcher.matches()) {
                val groupIndex1 = matcher.group(7)
                if (groupIndex1 != null && groupIndex1.length == 11) videoId = groupIndex1
            }
        }
        return videoId
    }
}
