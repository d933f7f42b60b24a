/*
 * Declares Retrofit 1 GET endpoints for tenant-wide content: competitions, news, live streams, the
 * dial board and the business directory. Each call fills {tenantId} from its first argument and
 * returns an RxJava Observable that decodes the JSON reply when subscribed. No call sends a body.
 */
package za.co.immedia.alchemy.network.interfaces;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

import za.co.immedia.alchemy.models.competitions.CompetitionItemsResponse;
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.models.news.NewsItemsResponse;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusinessResponse;
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryCategoryResponse;

public interface  AlchemyStaticGateway {

    /**
     * Competitions and news are paged with page and limit query values; the other calls here
     * return whole lists.
     */
    @GET("/api/{tenantId}/competitions")
    Observable<CompetitionItemsResponse> getCompetitionItems(@Path("tenantId") String tenantId,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);


    @GET("/api/{tenantId}/directory/dialboard")
    Observable<List<DialBoardItem>> getDialBoardItems(@Path("tenantId")String tenantId);

    @GET("/api/{tenantId}/news")
    Observable<NewsItemsResponse> getNews(@Path("tenantId") String tenantId,
                                          @Query("page") int page,
                                          @Query("limit") int limit);

    @GET("/api/{tenantId}/live")
    Observable<List<LiveResponse>> getLiveStream(@Path("tenantId") String tenantId);

    @GET("/api/{tenantId}/directory")
    Observable<List<ServiceDirectoryCategoryResponse>> getBusinessDirCategories(@Path("tenantId") String tenantId);

    /**
     * Lists the businesses of one category, whose id fills the {categoryId} segment after the
     * tenant.
     */
    @GET("/api/{tenantId}/directory/{categoryId}")
    Observable<List<ServiceDirectoryBusinessResponse>> getBusinesses(@Path("tenantId") String tenantId,
                                                                     @Path("categoryId") String categoryId);
}
