/*
 * Sends login requests for four kinds of account and hands each result to the UI through one
 * LiveData holder per kind. Each request runs asynchronously through the shared client. The
 * getters for user, parent and student start a request and return the matching holder at once.
 * Admin login is split in two: requestAdminLogin starts the request and getAdminLogins exposes the
 * holder. Because each kind has a single holder, a second request of the same kind overwrites what
 * observers of the first one see.
 */
package dynamic.school.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.LoginModel;
import dynamic.school.informatics.mvvm.model.ParentLoginModel;
import dynamic.school.informatics.mvvm.model.StudentLogin;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.ServiceProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class LoginViewModel extends ViewModel {
    /**
     * One holder per account kind, created with the ViewModel and reused for every request of that
     * kind, so observers attached earlier also receive later results.
     */
    private MutableLiveData<List<LoginModel>> userLogins = new MutableLiveData<>();
    private MutableLiveData<List<LoginModel>> adminLogins = new MutableLiveData<>();
    private MutableLiveData<List<StudentLogin>> studentLogins = new MutableLiveData<>();
    private MutableLiveData<List<ParentLoginModel>> parentLogins = new MutableLiveData<>();

    /**
     * Built once when the ViewModel is constructed and shared by all four login requests.
     */
    private MyNetworkClient apiClient  = ServiceProvider.create(MyNetworkClient.class);

    /**
     * Starts the request and returns the userLogins holder at once, before the reply arrives. The
     * list comes later through postValue, which may be called from any thread. An unsuccessful
     * response posts nothing, so observers keep the previous value; a failure posts null.
     */
    private LiveData<List<LoginModel>> loginUser(String username, String password){
        apiClient.getLogin("YOUR_API_KEY", username, password).enqueue(new Callback<List<LoginModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<LoginModel>> call, @NonNull Response<List<LoginModel>> response) {
                if (response.isSuccessful())
                    userLogins.postValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<LoginModel>> call, @NonNull Throwable t) {
                userLogins.postValue(null);
            }
        });
        return userLogins;
    }

    /**
     * Same pattern as loginUser, for parent accounts: parentLogins is returned before the reply,
     * left unchanged on an unsuccessful response and set to null on a failure.
     */
    private LiveData<List<ParentLoginModel>> fetchParentLogin(String username, String password) {
        apiClient.parentLogin("YOUR_API_KEY", username, password).enqueue(new Callback<List<ParentLoginModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ParentLoginModel>> call, @NonNull Response<List<ParentLoginModel>> response) {
                if (response.isSuccessful())
                    parentLogins.postValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<ParentLoginModel>> call, @NonNull Throwable t) {
                parentLogins.postValue(null);
            }
        });

        return parentLogins;
    }

    /**
     * Same pattern as loginUser: the shared studentLogins holder is returned before the reply.
     * Nothing is posted for an unsuccessful response; a failure posts null.
     */
    private LiveData<List<StudentLogin>> fetchStudentLogin(String username, String password){
        apiClient.getStudentLogin("YOUR_API_KEY", username,password).enqueue(new Callback<List<StudentLogin>>() {
            @Override
            public void onResponse(@NonNull Call<List<StudentLogin>> call, @NonNull Response<List<StudentLogin>> response) {
                Timber.d("response was successful :: %s", response.isSuccessful());

                if (response.isSuccessful())
                    studentLogins.postValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<StudentLogin>> call, @NonNull Throwable t) {
                studentLogins.postValue(null);
            }
        });

        return studentLogins;
    }

    /**
     * Returns nothing, so the caller must observe getAdminLogins() to see the result. An
     * unsuccessful response posts nothing and a failure posts null, as in the other login methods.
     * If two requests are in flight, whichever callback posts last decides the value.
     */
    public void requestAdminLogin(String username, String password) {
        apiClient.adminLogin("YOUR_API_KEY", username, password).enqueue(new Callback<List<LoginModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<LoginModel>> call, @NonNull Response<List<LoginModel>> response) {
                if (response.isSuccessful()) {
                    adminLogins.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<LoginModel>> call, @NonNull Throwable t) {
                adminLogins.postValue(null);
            }
        });
    }

    /**
     * Each call sends a new request, so calling it again re-queries the server and returns the
     * same holder.
     */
    public LiveData<List<LoginModel>> getLogin(String username, String password) {
        return loginUser(username, password);
    }

    public LiveData<List<ParentLoginModel>> getParentLogin(String username, String password) {
        return fetchParentLogin(username, password);
    }

    public LiveData<List<StudentLogin>> getStudentLogin(String username, String password) {
        return fetchStudentLogin(username, password);
    }

    /**
     * Returns the holder itself, so callers may start observing it before or after
     * requestAdminLogin.
     */
    public MutableLiveData<List<LoginModel>> getAdminLogins() {
        return adminLogins;
    }
}
