/** Stand-in for the HTTP library's request: what it sends, and a call that parses the answer. */
package m.f.i;

import com.rxjava.rxlife.f_2;

import java.io.IOException;

public abstract class r {

    /** Sends the request; the answer's body. */
    protected abstract String execute() throws IOException;

    /** A call that parses the answer's JSON into type. */
    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(this::execute, type);
    }
}
