/*
 * A single callback through which a poll view hands back the tapped option's text.
 */
package za.co.immedia.commonresourcekit.interfaces

/** Told which poll option was tapped, by its button text. */
interface PollClickListener {
    fun onPollOptionClick(text: CharSequence)
}
