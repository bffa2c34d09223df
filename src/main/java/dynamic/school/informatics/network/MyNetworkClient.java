/*
 * Retrofit interface for the school server. Each method returns an unstarted Call whose JSON body
 * Gson turns into a list of the given model. Every request carries the key as a query parameter.
 * The logins POST the username and password form-encoded in the body; the list requests are GETs
 * that also name a format, and facilities adds a numeric type that selects the list.
 */
package dynamic.school.informatics.network;

import dynamic.school.informatics.mvvm.model.LoginModel;
import dynamic.school.informatics.mvvm.model.NewsModel;
import dynamic.school.informatics.mvvm.model.NoticeModel;
import dynamic.school.informatics.mvvm.model.ParentLoginModel;
import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.informatics.mvvm.model.StudentLogin;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The school server's API. Each login answers with the matching accounts, or an empty list. */
public interface MyNetworkClient {
    /**
     * Form fields are encoded in parameter order, giving bodies such as
     * username=ada&password=secret.
     */
    @FormUrlEncoded
    @POST("login/user")
    Call<List<LoginModel>> getLogin(@Query("key") String key, @Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/parent")
    Call<List<ParentLoginModel>> parentLogin(@Query("key") String key, @Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/student")
    Call<List<StudentLogin>> getStudentLogin(@Query("key") String key, @Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/admin")
    Call<List<LoginModel>> adminLogin(@Query("key") String key, @Field("username") String username, @Field("password") String password);

    @GET("news")
    Call<List<NewsModel>> getNewsList(@Query("key") String key, @Query("format") String format);

    @GET("notices")
    Call<List<NoticeModel>> getNoticeList(@Query("key") String key, @Query("format") String format);

    /**
     * The type value picks the list: the tests see types 2, 3 and 4 on Services & Facilities and
     * type 5 on Academic Programs.
     */
    @GET("facilities")
    Call<List<ServiceModel>> getFacilitiesList(@Query("key") String key, @Query("type") int type, @Query("format") String format);
}
