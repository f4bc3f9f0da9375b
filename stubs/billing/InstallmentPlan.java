// Stands in for the billing plug-in's installment plan.
package billing;

public record InstallmentPlan(long commitmentPaymentsCount, long subsequentCommitmentPaymentsCount) {
}
