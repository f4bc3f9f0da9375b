// Stands in for the host's plug-in callback, a method result.
package plugin;

import channel.MethodResult;

public interface PluginCallback extends MethodResult {
}
