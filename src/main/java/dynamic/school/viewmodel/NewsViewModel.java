/*
 * Fetches the news list once, when the ViewModel is created, and exposes it as LiveData through
 * getNewsList. The request runs asynchronously, and a successful reply posts its body, which may
 * be null.
 */
package dynamic.school.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.NewsModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.ServiceProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsViewModel extends ViewModel {

    private MutableLiveData<List<NewsModel>> newsList;

    /**
     * Can be called before the constructor's request finishes; the holder then has no value yet.
     */
    public LiveData<List<NewsModel>> getNewsList() {
        return newsList;
    }

    public NewsViewModel() {
        newsList = new MutableLiveData<>();
        MyNetworkClient apiClient = ServiceProvider.create(MyNetworkClient.class);
        apiClient.getNewsList("YOUR_API_KEY", "json")
                .enqueue(new Callback<List<NewsModel>>() {
                    @Override
                    public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                        if (response.isSuccessful()) {
                            newsList.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NewsModel>> call, Throwable t) {

                    }
                });
    }
}
