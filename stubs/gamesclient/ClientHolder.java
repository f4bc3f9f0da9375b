// Stands in for a games service's client wrapper.
package gamesclient;

public final class ClientHolder {
    public final ClientComponent client;

    public ClientHolder(ClientComponent client) {
        this.client = client;
    }
}
