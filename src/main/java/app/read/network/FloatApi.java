/*
 * Retrofit service for the popup endpoint, sending type and bookId as form fields. Retrofit leaves
 * out a field whose value is null.
 */
package app.read.network;

import com.mhqf.comic.mvvm.model.bean.FloatBean;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FloatApi {
    @FormUrlEncoded
    @POST("popup/index")
    Observable<Bean<FloatBean>> getFloatPopup(@Field("type") int type, @Field("bookId") Integer bookId);
}
