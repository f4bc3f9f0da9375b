// Stands in for the billing plug-in's product type.
package billing;

public enum ProductKind {
    INAPP,
    SUBS
}
