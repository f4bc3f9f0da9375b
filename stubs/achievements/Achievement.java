// Stands in for a games service's achievement.
package achievements;

import android.net.Uri;

public final class Achievement {
    public final String id;
    public final String name;
    public final int state;
    public final Uri imageUri;

    public Achievement(String id, String name, int state, Uri imageUri) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.imageUri = imageUri;
    }
}
