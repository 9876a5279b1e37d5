/*
 * Rewrites outgoing POST requests so the server receives the login token with each call. Form
 * bodies get a token field. Multipart bodies get time_stamp, app_token and sign parts. Other
 * methods and other body types reach chain.proceed unchanged. OkHttp bodies are immutable, so the
 * body is rebuilt in a new builder: every original field or part is copied first and the extras
 * are appended after. If building the extras throws, the stack trace is printed and the body is
 * sent without them.
 */
package tom.chemabanguser.net.Retrofit;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

/**
 * * 拦截器
 * * POST表单请求追加 token
 * * POST多部分请求追加 time_stamp、app_token、sign
 */

public class ParameterInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.method().equals("POST")) {
            if (request.body() instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                //把原来的参数添加到新的构造器
                for (int i = 0; i < formBody.size(); i++) {
                    // addEncoded keeps the name and value already encoded, so the original fields
                    // are not encoded a second time.
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                //追加参数
                try {
                    formBody = bodyBuilder
                            .addEncoded("token", LoginHelper.getToken())
                            .build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the append above threw, formBody still refers to the original body, so the
                // request is re-posted with its fields unchanged.
                request = request.newBuilder().post(formBody).build();
            } else if (request.body() instanceof MultipartBody) {
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                MultipartBody multipartBody = (MultipartBody) request.body();

                if(LoginHelper.getToken()==null){
                    LoginHelper.cleanToken();
                }

                for (int i = 0; i < multipartBody.size(); i++) {
                    bodyBuilder.addPart(multipartBody.part(i));
                }

                try {
                    String time_stamp = String.valueOf(System.currentTimeMillis());
                    String app_token = LoginHelper.getToken();
                    // The signature is the MD5 of the full request URL, query string included,
                    // followed by the millisecond timestamp and a constant suffix. For a URL u and
                    // a timestamp t, the hashed text is u, then t, then the suffix. The same
                    // time_stamp value is sent as its own part, so both ends can hash identical
                    // input.
                    String sign= Utils.md5(request.url().toString()+time_stamp+"YOUR_SIGN_SALT");
                    RequestBody requestBodyBody_time_stamp;
                    RequestBody requestBodyBody_sign;
                    RequestBody requestBodyBody_app_token;
                    requestBodyBody_app_token = RequestBody.create(MediaType.parse("multipart/form-data"), app_token);
                    requestBodyBody_time_stamp = RequestBody.create(MediaType.parse("multipart/form-data"), time_stamp);
                    requestBodyBody_sign = RequestBody.create(MediaType.parse("multipart/form-data"), sign);
                    MultipartBody.Part requestBodyBodyPart_time_stamp = MultipartBody.Part.create(Headers.of("Content-Disposition",
                            "form-data; name=\"time_stamp\"", "Content-Transfer-Encoding", "binary"), requestBodyBody_time_stamp);
                    MultipartBody.Part requestBodyBodyPart_sign = MultipartBody.Part.create(Headers.of("Content-Disposition",
                            "form-data; name=\"sign\"", "Content-Transfer-Encoding", "binary"), requestBodyBody_sign);
                    MultipartBody.Part requestBodyBodyPart_app_token = MultipartBody.Part.create(Headers.of("Content-Disposition",
                            "form-data; name=\"app_token\"", "Content-Transfer-Encoding", "binary"), requestBodyBody_app_token);
                    // The extras follow the copied parts in the order time_stamp, app_token, sign.
                    bodyBuilder.addPart(requestBodyBodyPart_time_stamp).addPart(requestBodyBodyPart_app_token).addPart(requestBodyBodyPart_sign);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // FORM gives the body the multipart/form-data content type; a new
                // MultipartBody.Builder otherwise defaults to multipart/mixed.
                bodyBuilder.setType(MultipartBody.FORM);
                multipartBody =  bodyBuilder.build();
                request = request.newBuilder().post(multipartBody).build();
            }
        }
        return chain.proceed(request);
    }
}
