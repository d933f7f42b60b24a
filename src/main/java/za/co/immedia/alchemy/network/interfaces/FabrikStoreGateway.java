/*
 * The two calls chain: getVideos lists a tenant's videos, and a VideoItem's id then goes into
 * getVideoDetail as videoId for its streams; both are Retrofit 1 calls returning RxJava 1
 * Observables.
 */
package za.co.immedia.alchemy.network.interfaces;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;

/**
 * The tenant's video store.
 */
public interface FabrikStoreGateway {

    @GET("/api/{tenantId}/videos")
    Observable<List<VideoItem>> getVideos(@Path("tenantId") String tenantId);

    @GET("/api/{tenantId}/videos/{videoId}")
    Observable<VideoItemDetail> getVideoDetail(@Path("tenantId") String tenantId,
                                               @Path("videoId") String videoId);
}
