package tom.chemabanguser.net.Retrofit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * * 日志拦截器
 * * 打印请求地址和返回内容
 */

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // proceed must run before logging so there is a response to read. An IOException from it
        // propagates with nothing logged.
        Response response = chain.proceed(request);
        // peekBody copies the body, so the converter still reads it in full.
        Log.d("devlog", request.method() + " " + request.url() + " -> " + response.code() + " " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
