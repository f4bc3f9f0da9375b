// Stands in for a games service's client factory.
package gamesclient;

public final class ComponentFactory {
    public static ClientComponent create(GamesRuntime runtime) {
        return new ClientComponent(runtime);
    }
}
