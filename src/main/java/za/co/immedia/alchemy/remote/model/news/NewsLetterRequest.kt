/*
 * Carries selected newsletter ids as integers; the list is null until assigned.
 */
package za.co.immedia.alchemy.remote.model.news

class NewsLetterRequest {
    var newsletters: ArrayList<Int>? = null
}
