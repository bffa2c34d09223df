/*
 * Builds a new Retrofit client for a service interface, with Gson converting the JSON replies.
 */
package dynamic.school.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceProvider {
    /** The server's base URL is the system property school.api.url, read on each call. */
    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("school.api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
