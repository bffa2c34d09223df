/*
 * Fetches lists of service entries from the single getFacilitiesList endpoint, which each method
 * calls with a different numeric argument. The constructor fills serviceList right away.
 * fetchServices and fetchFacilities each create a fresh holder per call and return it, while
 * loadAcademicPrograms fills the shared academicPrograms holder. Unlike the login requests, errors
 * and failures post an empty list rather than null.
 */
package dynamic.school.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class ServiceViewModel extends ViewModel {
    /**
     * Long-lived holders: the constructor fills serviceList once, and academicPrograms is refilled
     * each time loadAcademicPrograms runs.
     */
    private MutableLiveData<List<ServiceModel>> serviceList = new MutableLiveData<>();
    private MutableLiveData<List<ServiceModel>> academicPrograms = new MutableLiveData<>();

    /**
     * Field initialisers run before the constructor body, so the client is ready when the
     * constructor sends its request.
     */
    private MyNetworkClient apiClient = ServiceProvider.create(MyNetworkClient.class);

    public ServiceViewModel() {
        apiClient.getFacilitiesList("YOUR_API_KEY", 3, "json").enqueue(new Callback<List<ServiceModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                // This is the only callback here that checks for a null body. A successful reply
                // without a body is treated like an error and posts an empty list.
                if (response.isSuccessful() && response.body() != null) {
                    serviceList.postValue(response.body());
                    // Reads response.body() again; Retrofit's Response keeps the converted body,
                    // so this iterates the list just posted.
                    for (ServiceModel s : response.body()) Timber.e("onResponse: %s", s);
                } else {
                    serviceList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                serviceList.postValue(new ArrayList<>());
                Timber.e("onFailure: %s", t.getMessage());
            }
        });
    }

    public LiveData<List<ServiceModel>> getServiceList() {
        return serviceList;
    }

    /**
     * Each call makes a new holder, so observers of an earlier result are not updated and callers
     * must observe the returned object. A successful reply posts its body even if it is null,
     * while errors and failures post an empty list.
     */
    public MutableLiveData<List<ServiceModel>> fetchServices() {
        MutableLiveData<List<ServiceModel>> services = new MutableLiveData<>();
        apiClient.getFacilitiesList("YOUR_API_KEY", 2, "json").enqueue(new Callback<List<ServiceModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                if (response.isSuccessful()) {
                    services.postValue(response.body());
                    Timber.e("onResponse: getServicesAndFacilitiesOnly()");
                } else {
                    services.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                services.postValue(new ArrayList<>());
                Timber.e("onFailure: getServicesAndFacilitiesOnly() %s", t.getMessage());
            }
        });
        return services;
    }

    /**
     * Same as fetchServices but with a different numeric argument, and it also logs the body at
     * debug level.
     */
    public MutableLiveData<List<ServiceModel>> fetchFacilities() {
        MutableLiveData<List<ServiceModel>> facilities = new MutableLiveData<>();

        apiClient.getFacilitiesList("YOUR_API_KEY", 4, "json").enqueue(new Callback<List<ServiceModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                if (response.isSuccessful()) {
                    facilities.postValue(response.body());
                    Timber.d("response body: %s", response.body());
                    Timber.e("onResponse: getServicesAndFacilitiesOnly()");

                } else {
                    facilities.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                Timber.e("onFailure: getServicesAndFacilitiesOnly() %s", t.getMessage());
                facilities.postValue(new ArrayList<>());
            }
        });
        return facilities;
    }

    /**
     * Posts into the shared academicPrograms field, read through getAcademicPrograms(). A later
     * call overwrites the earlier result for all observers.
     */
    public void loadAcademicPrograms(){
        apiClient.getFacilitiesList("YOUR_API_KEY", 5, "json").enqueue(new Callback<List<ServiceModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServiceModel>> call, @NonNull Response<List<ServiceModel>> response) {
                // A successful reply posts the body as is, possibly null, while an unsuccessful
                // one posts an empty list. Either way, any earlier programs are replaced.
                if (response.isSuccessful()){
                    academicPrograms.postValue(response.body());
                    Timber.e("onResponse: getAcademicPrograms()");
                } else {
                    academicPrograms.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServiceModel>> call, @NonNull Throwable t) {
                Timber.e("onFailure: %s",t.getMessage());
                academicPrograms.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * Returns the holder itself, which stays without a value until loadAcademicPrograms has been
     * called and its reply has arrived.
     */
    public MutableLiveData<List<ServiceModel>> getAcademicPrograms() {
        return academicPrograms;
    }
}
