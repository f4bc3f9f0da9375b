// Stands in for a live value: f sets it.
package androidx.lifecycle;

public final class v_2 {
    public Object value;

    public void f(Object value) {
        this.value = value;
    }
}
