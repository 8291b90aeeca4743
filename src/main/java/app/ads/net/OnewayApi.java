/*
 * Declares the campaign request: a POST with publishId, token and timestamp query parameters and a
 * JSON body. It returns an RxJava Observable of the parsed response.
 */
package app.ads.net;

import com.meizu.play.quickgame.bean.OnewayNativeDataBean;
import com.meizu.play.quickgame.bean.OnewayNativeRequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OnewayApi {
    @POST("/getCampaign")
    Observable<OnewayNativeDataBean> fetchCampaign(@Query("publishId") String publishId,
                                          @Query("token") String token,
                                          @Query("timestamp") Long timestamp,
                                          @Body OnewayNativeRequestBean request);
}
