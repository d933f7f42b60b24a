/*
 * Tally from a poll's results request: the total, plus each option's name and count.
 */
package za.co.immedia.smartbillboards.models

/** The answers a poll has had so far: the total and the count per option, in option order. */
class PollResults(val resultCount: Int, val pollResults: List<PollResult>?) {

    class PollResult(val name: String?, val results: Int)
}
