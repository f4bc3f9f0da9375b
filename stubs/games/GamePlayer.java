// Stands in for a games service's player.
package games;

import android.net.Uri;

public final class GamePlayer {
    private final String id;
    private final String name;
    private final Uri iconImageUri;

    public GamePlayer(String id, String name, Uri iconImageUri) {
        this.id = id;
        this.name = name;
        this.iconImageUri = iconImageUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getIconImageUri() {
        return iconImageUri;
    }
}
