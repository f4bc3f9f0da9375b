// Stands in for the host's method call kept until it is answered.
package pending;

import channel.MethodResult;

public final class PendingCall {
    public final MethodResult result;

    public PendingCall(MethodResult result) {
        this.result = result;
    }
}
