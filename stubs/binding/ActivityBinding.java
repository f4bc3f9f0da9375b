// Stands in for the host's activity binding.
package binding;

public interface ActivityBinding {
}
