// Stands in for a games service's load flags.
package gamesclient;

public enum RequestFlags {
    DEFAULT
}
