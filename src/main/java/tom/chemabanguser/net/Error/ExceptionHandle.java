/*
 * Turns any Throwable from a network call into a ResponseThrowable that carries an int code and a
 * short user-facing message, chosen by the exception's type.
 */
package tom.chemabanguser.net.Error;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * * 统一处理网络异常
 */

public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1005;

    /**
     * The checks run top down and the first match wins. For example, a Gson JsonSyntaxException is
     * a JsonParseException, so it gets 1001, and a SocketTimeoutException gets 1005. A null
     * argument matches no branch and falls through to 1000.
     */
    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            return new ResponseThrowable(e, HTTP_ERROR, "网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "连接失败");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        /**
         * super(throwable) keeps the original exception as the cause, so getMessage() returns the
         * cause's toString(), not the message field set below.
         */
        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(throwable);
            this.code = code;
            this.message = message;
        }
    }
}
