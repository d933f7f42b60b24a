/*
 * Holds a page of MixContentModel results with a total count and untyped paging, tag and trending
 * fields.
 */
package za.co.immedia.alchemy.ondemand.pojo

import za.co.immedia.alchemy.remote.model.mix.MixContentModel

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class OnDemandVideoDetailResponse(
        var nextPage: Any = Any(),
        var previousPage: Any = Any(),
        var result: List<MixContentModel> = emptyList(),
        var tags: List<Any> = emptyList(),
        var totalCount: Int = 0,
        var trending: List<Any> = emptyList()
    )
