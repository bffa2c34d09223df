/*
 * Loads the notice list once per ViewModel and exposes it through getNoticeList. The constructor
 * starts an asynchronous request whose successful reply is posted to noticeList. Failures are only
 * logged, so observers receive no value in that case.
 */
package dynamic.school.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.NoticeModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.ServiceProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeViewModel extends ViewModel {

    private MutableLiveData<List<NoticeModel>> noticeList;

    public LiveData<List<NoticeModel>> getNoticeList() {
        return noticeList;
    }

    /**
     * The request is sent once per ViewModel instance. Until a successful reply arrives,
     * getNoticeList() returns a holder with no value.
     */
    public NoticeViewModel() {
        noticeList = new MutableLiveData<>();
        MyNetworkClient apiClient = ServiceProvider.create(MyNetworkClient.class);
        apiClient.getNoticeList("YOUR_API_KEY", "json")
                .enqueue(new Callback<List<NoticeModel>>() {
                    @Override
                    public void onResponse(Call<List<NoticeModel>> call, Response<List<NoticeModel>> response) {
                        // Only a successful response is posted, and its body may be null, which
                        // observers then receive as the list. An unsuccessful HTTP status falls
                        // through with no post and no log.
                        if (response.isSuccessful()) {
                            noticeList.postValue(response.body());
                            Log.i("AboutSchoolViewModel", "onResponse: ");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NoticeModel>> call, Throwable t) {
                        // t.getMessage() can be null, in which case string concatenation logs
                        // "onFailure: null".
                        Log.i("AboutSchoolViewModel", "onFailure: " + t.getMessage());
                    }
                });
    }
}
