// Stands in for the billing plug-in's billing result.
package billing;

public record ResultInfo(int responseCode, String debugMessage) {
}
