/** Stand-in for the HTTP library's request: what it sends, and a call that parses the answer. */
package rxhttp;

import com.rxjava.rxlife.ObservableLife;

import java.io.IOException;

public abstract class BaseRxHttp {

    /** Sends the request; the answer's body. */
    protected abstract String execute() throws IOException;

    /** A call that parses the answer's JSON into type. */
    public <T> ObservableLife<T> asClass(Class<T> type) {
        return new ObservableLife<>(this::execute, type);
    }
}
