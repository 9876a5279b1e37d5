package tom.chemabanguser.net.ApiService;

/**
 * The server's reply: code 1 is success, message the text to show, data the payload.
 */
public class ResponseEntity<T> {

    /**
     * There are no setters. An absent code reads as 0, which is not the success value 1.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
