// Stands in for a value mapper.
package arch;

public interface Mapper {
    Object apply(Object value);
}
