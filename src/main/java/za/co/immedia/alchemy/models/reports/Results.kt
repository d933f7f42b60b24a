package za.co.immedia.alchemy.models.reports

/**
 * One test result row of a report's test group; any field may be missing.
 */
data class Results(
    var name: String?,
    var result: String?,
    var unit: String?,
    var range: String?,
    var flag: String?
)
