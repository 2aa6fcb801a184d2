/** Stand-in for the reactive library's observer of one answer. */
package i.a.m.g;

public abstract class a<T> {

    public abstract void d(T value);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}
