/*
 * Posts the video list body; a non-2xx Retrofit reply yields a null body, the same value failures
 * post.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response
import za.co.immedia.alchemy.remote.model.video.VideoListResponse

fun CosmosViewModel.getVideosSuccess(apiResponse: Response<VideoListResponse>) {
    _videosResponseMutableData.postValue(apiResponse.body())
}
