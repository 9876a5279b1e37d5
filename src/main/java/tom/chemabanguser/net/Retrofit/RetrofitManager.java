/*
 * Holds one process-wide Retrofit instance and hands out API service proxies built from it. The
 * instance is created lazily with double-checked locking on the volatile field.
 * initRetrofitManager builds the HTTP client and the Retrofit object. addParameter rebuilds both,
 * so its choice applies to every later caller of the shared manager.
 */
package tom.chemabanguser.net.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tom.chemabanguser.net.ApiService.CargoService;
import tom.chemabanguser.net.ApiService.ClientService;
import tom.chemabanguser.net.ApiService.CompanyService;
import tom.chemabanguser.net.ApiService.LoginService;
import tom.chemabanguser.net.ApiService.MyService;
import tom.chemabanguser.net.ApiService.OrderService;
import tom.chemabanguser.net.ApiService.TeamManagerService;

/**
 * * 单例模式
 * * 构造参数类
 * * 提供各个接口类
 */

public class RetrofitManager {

    /**
     * Reassigned on every rebuild, so each Retrofit gets a fresh client with only the interceptors
     * chosen at that time.
     */
    private static OkHttpClient.Builder okhttpBuilder;
    private static volatile RetrofitManager retrofitManager = null;
    private Retrofit retrofit;
    //是否追加参数 默认是
    private boolean isAddParameter = true;

    private RetrofitManager(){
        initRetrofitManager();
    }

    public static RetrofitManager getSingleton(){
        if (retrofitManager == null){
            synchronized (RetrofitManager.class){
                if (retrofitManager == null) retrofitManager=new RetrofitManager();
            }
        }
        return retrofitManager;
    }

    private void initRetrofitManager(){
        okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.connectTimeout(120, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(120, TimeUnit.SECONDS);
        okhttpBuilder.writeTimeout(120, TimeUnit.SECONDS);
        //拦截器
        if(isAddParameter){
            // Added before LogInterceptor, so the logger sees requests after the token and
            // signature fields are appended.
            okhttpBuilder.addInterceptor(new ParameterInterceptor());
        }
        okhttpBuilder.addInterceptor(new LogInterceptor());
        retrofit=new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://api.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpBuilder.build())
                .build();
    }

    /**
     * Rebuilds the client and Retrofit with or without ParameterInterceptor and returns this for
     * chaining. Services obtained before the call keep using the previous Retrofit.
     */
    public RetrofitManager addParameter(boolean isAddParameter){
        this.isAddParameter = isAddParameter;
        initRetrofitManager();
        return this;
    }

    /**
     * Each call creates a new proxy from the current Retrofit, so fetch services after any
     * addParameter call rather than caching them earlier.
     */
    public LoginService LoginService(){
        return retrofit.create(LoginService.class);
    }

    public CompanyService CompanyService(){
        return retrofit.create(CompanyService.class);
    }

    public OrderService OrderService(){
        return retrofit.create(OrderService.class);
    }

    public TeamManagerService TeamManagerService(){
        return retrofit.create(TeamManagerService.class);
    }

    public ClientService ClientService(){
        return retrofit.create(ClientService.class);
    }

    public MyService MyService(){
        return retrofit.create(MyService.class);
    }

    public CargoService CargoService(){
        return retrofit.create(CargoService.class);
    }
}
