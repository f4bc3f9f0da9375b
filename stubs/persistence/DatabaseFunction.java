// Stands in for an event store's function run on its database.
package persistence;

public interface DatabaseFunction {
    Object apply(Object database);
}
