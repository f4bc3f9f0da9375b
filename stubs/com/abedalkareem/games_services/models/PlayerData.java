// Stands in for the games plug-in's player model.
package com.abedalkareem.games_services.models;

public final class PlayerData {
    public final String id;
    public final String name;
    public final String profileImage;

    public PlayerData(String id, String name, String profileImage) {
        this.id = id;
        this.name = name;
        this.profileImage = profileImage;
    }
}
