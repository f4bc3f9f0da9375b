// Stands in for the billing plug-in's recurrence mode.
package billing;

public enum RecurrenceKind {
    FINITE_RECURRING,
    INFINITE_RECURRING,
    NON_RECURRING
}
